/*
 * Runs the resend countdown on the forgot-password screen. ForgetPwdCountdownTask posts what=1
 * messages, and each one decrements a counter reached through static methods that take no
 * activity, so the count is held at class level. While the counter is above zero, the phone field
 * and confirm button stay disabled with a seconds label. At zero the button is re-enabled with its
 * confirm label, the activity's timer is cancelled and the counter is reset to 60.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.account.ForgetPwdActivity;

import java.text.MessageFormat;

public class ForgetPwdCountdownHandler extends Handler{

	final ForgetPwdActivity activity;
	
	
	
	public ForgetPwdCountdownHandler(ForgetPwdActivity activity) {
		this.activity = activity;
	}



	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1:
			ForgetPwdActivity.decrementCountdownSeconds();

			// The decrement comes before the comparison, so starting from 60 the first label shows
			// 59, and a count of 1 reaches 0 and restores the button on that tick.
			if (ForgetPwdActivity.getCountdownSeconds() > 0) {
				ForgetPwdActivity.getPhoneEdit(activity).setEnabled(false);

				ForgetPwdActivity.getConfirmButton(activity).setEnabled(false);
				ForgetPwdActivity.getConfirmButton(activity).setBackgroundColor(
						activity.getResources().getColor(R.color.darkgray));
				String text = MessageFormat.format(activity
						.getResources().getText(R.string.RegisterActivity015)
						.toString(), String.valueOf(ForgetPwdActivity
						.getCountdownSeconds()));
				ForgetPwdActivity.getConfirmButton(activity).setText(text);

			} else {
				ForgetPwdActivity.getPhoneEdit(activity).setEnabled(true);

				ForgetPwdActivity.getConfirmButton(activity).setEnabled(true);
				ForgetPwdActivity.getConfirmButton(activity).setBackgroundResource(
						R.drawable.button_determine_onclick);
				ForgetPwdActivity.getConfirmButton(activity).setText("确定");

				// 停止倒计时，并把倒计时改回到60（秒）
				activity.countdownTimer.cancel();
				ForgetPwdActivity.setCountdownSeconds(60);
			}
			break;

		default:
			break;
		}
	}

}
