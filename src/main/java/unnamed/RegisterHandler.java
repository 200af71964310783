/*
 * Each message 1 counts the screen's stored seconds down by one. It then either shows the time
 * left, or resets the controls, cancels the screen's countdownTimer and restores 60 for the next
 * request. All state lives in RegisterActivity, and other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.account.RegisterActivity;

import java.text.MessageFormat;

/**
 * Runs the verification-code countdown of RegisterActivity on the UI thread. While seconds remain,
 * the phone field and the code button stay disabled and the button shows the seconds left; at 0
 * both are enabled again and the timer stops.
 */
public class RegisterHandler extends Handler {

	final RegisterActivity activity;

	public RegisterHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// The decrement comes first, so from 60 the first message shows 59 and the 60th
			// reaches 0 and resets.
			RegisterActivity.decrementCountdownSeconds(activity);
			if (RegisterActivity.getCountdownSeconds(activity) > 0) {
				RegisterActivity.getPhoneEdit(activity).setEnabled(false);
				RegisterActivity.getCodeButton(activity).setEnabled(false);
				// MessageFormat fills the resource pattern's first argument with the seconds.
				// Passing them as a string keeps MessageFormat from applying number formatting.
				String text = MessageFormat.format(activity.getResources()
						.getText(R.string.RegisterActivity015).toString(),
						String.valueOf(RegisterActivity.getCountdownSeconds(activity)));
				RegisterActivity.getCodeButton(activity).setText(text);
			} else {
				RegisterActivity.getPhoneEdit(activity).setEnabled(true);
				// requestVerifyCode took the field out of touch focus; it can be edited again.
				RegisterActivity.getPhoneEdit(activity).setFocusableInTouchMode(true);
				RegisterActivity.getCodeButton(activity).setEnabled(true);
				RegisterActivity.getCodeButton(activity).setText(R.string.RegisterActivity012);

				// 停止倒计时，并把倒计时改回到60（秒）
				if (activity.countdownTimer != null) {
					activity.countdownTimer.cancel();
				}
				RegisterActivity.setCountdownSeconds(activity, 60);
			}
			break;

		default:
			break;
		}
	}
}
