/*
 * Ticks a VerifyCodeActivity countdown. Each run reports the current count to onCountdownFinished
 * and then decrements it.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.VerifyCodeActivity;

import java.util.TimerTask;

public class CountdownTask2 extends TimerTask {
    final VerifyCodeActivity activity;

    public CountdownTask2(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // cancel() only stops later runs, so a count of 0 is still reported and then becomes -1.
        if (VerifyCodeActivity.getCountdown(activity) <= 0) {
            cancel();
        }
        activity.onCountdownFinished(VerifyCodeActivity.getCountdown(activity));
        VerifyCodeActivity.decrementCountdown(activity);
    }
}
