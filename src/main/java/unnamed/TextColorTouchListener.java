/*
 * Touch listener that changes a chart-screen text view's colour while it is pressed and released.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.AnalyzeCaseChartActivity;

public class TextColorTouchListener implements android.view.View.OnTouchListener {
    final AnalyzeCaseChartActivity activity;

    public TextColorTouchListener(AnalyzeCaseChartActivity analyzecasechartactivity) {
        activity = analyzecasechartactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Action 0 is ACTION_DOWN and turns the text white; action 1 is ACTION_UP and sets
        // bg_color_ff9900. Returning false leaves the event unconsumed, so normal click handling
        // still runs.
        if (motionevent.getAction() == 1)
            ((TextView) view).setTextColor(activity.getResources().getColor(R.color.bg_color_ff9900));
        else if (motionevent.getAction() == 0)
            ((TextView) view).setTextColor(activity.getResources().getColor(R.color.white));
        return false;
    }
}
