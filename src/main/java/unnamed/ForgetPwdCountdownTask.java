/*
 * Timer task that sends a what=1 message to the forgot-password screen's handler on every run.
 * ForgetPwdCountdownHandler then does the countdown and view changes on the handler's thread
 * rather than the Timer thread.
 */
package unnamed;

import android.os.Message;

import com.cyvodex.ruyi.patient.ui.activitys.account.ForgetPwdActivity;

import java.util.TimerTask;

public class ForgetPwdCountdownTask extends TimerTask {

	final ForgetPwdActivity activity;
	
	
	
	public ForgetPwdCountdownTask(ForgetPwdActivity activity) {
		this.activity = activity;
	}



	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		ForgetPwdActivity.getHandler(activity).sendMessage(
				message);
	}

}
