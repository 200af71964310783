/*
 * Dismisses a PicPopupWindow when a touch on its content view lifts above the top of the
 * pop_layout area, and consumes every touch event it receives.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.cyvodex.ruyi.patient.R;

class PopupOutsideTouchListener implements OnTouchListener {

    PopupOutsideTouchListener(PicPopupWindow host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int height = host.contentView.findViewById(
                R.id.pop_layout).getTop();
        int y = (int) event.getY();
        // Only the lift counts: if pop_layout starts at y 800, lifting at 300 dismisses and
        // lifting at 900 does not.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                host.dismiss();
            }
        }
        // Returning true consumes the event whether or not the popup closed.
        return true;
    }

    final PicPopupWindow host;
}
