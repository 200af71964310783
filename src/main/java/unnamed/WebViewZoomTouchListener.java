/*
 * Turns two-finger pinch gestures on the activity's web view into zoom steps, and hides the panel
 * on the first touch. The second finger going down stores both finger positions as a baseline.
 * Each two-finger move compares the current finger distance with that baseline and zooms in or out
 * once it changes by 25 or more. Lifting the last finger resets the baseline to -1. onTouch
 * returns false, so the web view still gets every event.
 */
package unnamed;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.WebViewActivity;

public class WebViewZoomTouchListener implements View.OnTouchListener {
    final WebViewActivity activity;

    public WebViewZoomTouchListener(WebViewActivity activity1) {
        activity = activity1;
    }

    /**
     * The baseline and current finger positions. They start at 0, not -1, so the move check passes
     * before the first reset.
     */
    private float lastX1;
    private float lastY1;
    private float lastX2;
    private float lastY2;
    private float curX1;
    private float curY1;
    private float curX2;
    private float curY2;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch(motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
                // On the first touch, the panel is hidden and the toggle shown, but only when the
                // activity has a focused view attached to a window.
                if(activity.getCurrentFocus() != null) {
                    if (activity.getCurrentFocus().getWindowToken() != null) {
                        WebViewActivity.getPanelLayout(activity).setVisibility(View.GONE);
                        WebViewActivity.getToggleButton(activity).setVisibility(View.VISIBLE);
                    }
                }
                break;

            // getAction is not masked, so this constant matches only when the pointer that goes
            // down has index 1.
            case MotionEvent.ACTION_POINTER_2_DOWN:
                if(motionEvent.getPointerCount() == 2){
                    lastX1 = motionEvent.getX(0);
                    lastY1 = motionEvent.getY(0);
                    lastX2 = motionEvent.getX(1);
                    lastY2 = motionEvent.getY(1);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // pinch gesture: compare finger distance with the previous one
                if(motionEvent.getPointerCount() == 2 && (lastX1 != -1 || lastX2 != -1)){
                    curX1 = motionEvent.getX(0);
                    curY1 = motionEvent.getY(0);
                    curX2 = motionEvent.getX(1);
                    curY2 = motionEvent.getY(1);
                    float disOld = (float) Math.sqrt(Math.pow(lastX2 - lastX1, 2) + Math.pow(lastY2 - lastY1, 2));
                    float disNew = (float) Math.sqrt(Math.pow(curX2 - curX1, 2) + Math.pow(curY2 - curY1, 2));
                    Log.e("onTouch", "disOld=" + disOld + "|disNew=" + disNew);
                    // For example, if the baseline distance is 100, a new distance of 130 zooms
                    // in, 70 zooms out, and 110 does nothing and keeps the old baseline.
                    if (disOld - disNew >= 25) {
                        activity.webView.zoomOut();
                        Log.e("onTouch", "zoomOut");
                    } else if (disNew - disOld >= 25) {
                        activity.webView.zoomIn();
                        Log.e("onTouch", "zoomIn");
                    }

                    // The baseline moves only after a zoom step. Each step is measured against
                    // the positions at the previous step, or the gesture start.
                    if (Math.abs(disOld - disNew) >= 25) {
                        lastX1 = curX1;
                        lastX2 = curX2;
                        lastY1 = curY1;
                        lastY2 = curY2;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // There is no break after this, so it falls through to the default case, which
                // only breaks.
                if(motionEvent.getPointerCount() < 2){
                    lastX1 = -1;
                    lastY1 = -1;
                    lastX2 = -1;
                    lastY2 = -1;
                }
            default:
                break;
        }
        // Not consuming the event lets the web view keep its own scrolling and touch handling.
        return false;
    }
}
