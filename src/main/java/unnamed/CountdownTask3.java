/*
 * Timer task that sends a what=1 message to the phone-binding screen's handler on each run. The
 * tick is thereby handled on the handler's thread, where CountdownHandler2 changes the views,
 * instead of on the Timer's background thread.
 */
package unnamed;

import android.os.Message;

import com.cyvodex.ruyi.patient.ui.activitys.account.BindingMobilephoneActivity;

import java.util.TimerTask;

public class CountdownTask3 extends TimerTask {

	final BindingMobilephoneActivity activity;

	public CountdownTask3(BindingMobilephoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		BindingMobilephoneActivity.getHandler(activity)
				.sendMessage(message);
	}
}
