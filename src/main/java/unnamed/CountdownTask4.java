/*
 * Runs on the Timer's thread and only posts. All view changes stay with the handler on the UI
 * thread. The handler is looked up again on every tick, which is why clearing it in the activity
 * stops the ticks from having any effect.
 */
package unnamed;

import android.os.Handler;

import com.cyvodex.ruyi.patient.ui.activitys.account.PersonMessageCompleteActivity;

import java.util.TimerTask;

/**
 * One tick of the verification-code countdown on PersonMessageCompleteActivity: message 1 to its
 * countdown handler each second. onDestroy clears the handler first, after which the ticks are
 * dropped.
 */
public class CountdownTask4 extends TimerTask {

	final PersonMessageCompleteActivity activity;

	public CountdownTask4(PersonMessageCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Handler handler = PersonMessageCompleteActivity.getCountdownHandler(activity);
		if (handler != null) {
			// 1 is the only message the countdown handler acts on.
			handler.sendEmptyMessage(1);
		}
	}
}
