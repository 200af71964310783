/*
 * Message 1 arrives once per timer tick. Each tick lowers the activity's count first and then
 * shows it. The tick that reaches 0 re-enables the inputs, restores the button text, cancels the
 * timer and sets the count back, so the next request starts from the full time.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.account.PersonMessageCompleteActivity;

import java.text.MessageFormat;

/**
 * Runs the verification-code countdown of PersonMessageCompleteActivity on the UI thread. While
 * seconds remain, the phone field and the code button stay disabled and the button shows the
 * seconds left; at 0 both are enabled again and the timer stops.
 */
public class CountdownHandler3 extends Handler {

	final PersonMessageCompleteActivity activity;

	public CountdownHandler3(PersonMessageCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// The count is lowered before it is tested. A count of 1 therefore ends the countdown
			// on this tick, and the button never shows 0.
			PersonMessageCompleteActivity.decrementCountdown(activity);
			if (PersonMessageCompleteActivity.getCountdown(activity) > 0) {
				PersonMessageCompleteActivity.getMobileEdit(activity).setEnabled(false);
				PersonMessageCompleteActivity.getCodeButton(activity).setEnabled(false);
				// RegisterActivity015 is a MessageFormat pattern. The seconds are passed as a
				// string, so MessageFormat does not apply its own number formatting to them.
				String text = MessageFormat.format(activity.getResources()
						.getText(R.string.RegisterActivity015).toString(),
						String.valueOf(PersonMessageCompleteActivity.getCountdown(activity)));
				PersonMessageCompleteActivity.getCodeButton(activity).setText(text);
			} else {
				PersonMessageCompleteActivity.getMobileEdit(activity).setEnabled(true);
				PersonMessageCompleteActivity.getCodeButton(activity).setEnabled(true);
				// The button text goes back to RegisterActivity012, for example after the count
				// goes 60, 59 … 1, 0.
				PersonMessageCompleteActivity.getCodeButton(activity).setText(R.string.RegisterActivity012);

				// 停止倒计时，并把倒计时改回到60（秒）
				if (activity.countdownTimer != null) {
					activity.countdownTimer.cancel();
				}
				PersonMessageCompleteActivity.setCountdown(activity, 60);
			}
			break;

		default:
			break;
		}
	}
}
