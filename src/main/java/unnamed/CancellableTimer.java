/*
 * A Timer whose cancel() first marks the VerifyCodeActivity as having no scheduled timer and then
 * stops the timer itself.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.VerifyCodeActivity;

import java.util.Timer;

public class CancellableTimer extends Timer {
    final VerifyCodeActivity activity;

    public CancellableTimer(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        VerifyCodeActivity.setTimerScheduled(activity, false);
        super.cancel();
    }
}
