/*
 * Runs on the Timer's thread and only posts message 1. The RegisterActivity handler is looked up
 * on each tick, so once the activity sets it to null, later ticks do nothing.
 */
package unnamed;

import android.os.Handler;

import com.cyvodex.ruyi.patient.ui.activitys.account.RegisterActivity;

import java.util.TimerTask;

/**
 * One tick of the verification-code countdown on RegisterActivity: message 1 to its handler each
 * second. The activity clears the handler in onDestroy, after which the ticks are dropped.
 */
public class CountdownTask5 extends TimerTask {

	final RegisterActivity activity;

	public CountdownTask5(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Handler handler = RegisterActivity.getHandler(activity);
		if (handler != null) {
			handler.sendEmptyMessage(1);
		}
	}
}
