/*
 * A TimerTask that posts the finish of IntegralReceiveSuccessActivity to its UI thread when the
 * timer fires.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.account.integral.IntegralReceiveSuccessActivity;

import java.util.TimerTask;

/**
 * Closes the "成功获取N个积分" screen once its two seconds are up. The timer runs on its own
 * thread, so the finish is posted to the UI thread.
 */
public class FinishDelayTask extends TimerTask {

	final IntegralReceiveSuccessActivity activity;

	public FinishDelayTask(IntegralReceiveSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The user may already have left the screen before the timer fires; in that case
				// it is not finished a second time.
				if (!activity.isFinishing()) {
					activity.finish();
				}
			}
		});
	}
}
