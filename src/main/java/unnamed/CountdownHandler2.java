/*
 * Runs the resend countdown on the phone-binding screen. CountdownTask3 posts what=1 messages from
 * a Timer, and each one decrements the activity's counter here on the handler's thread. While the
 * counter stays above zero, the phone field and code button stay disabled and the button shows the
 * remaining seconds. At zero the button's look and label are restored, the timer is cancelled and
 * the counter is reset to 60 for the next run.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.account.BindingMobilephoneActivity;

import java.text.MessageFormat;

public class CountdownHandler2 extends Handler {

	final BindingMobilephoneActivity activity;

	public CountdownHandler2(BindingMobilephoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {

		case 1:
			BindingMobilephoneActivity.decrementCountdown(activity);
			// The decrement comes before the check. A counter starting at 60 shows 59 on the first
			// tick, and a counter of 1 drops to 0 and restores the button on that same tick.
			if (BindingMobilephoneActivity.getCountdown(activity) > 0) {
				BindingMobilephoneActivity.getPhoneEdit(activity).setEnabled(
						false);
				BindingMobilephoneActivity.getCodeText(activity).setEnabled(
						false);

				BindingMobilephoneActivity.getCodeText(activity)
						.setBackgroundResource(R.color.bg_color_e8e8e8);

				BindingMobilephoneActivity.getCodeText(activity).setTextColor(
						activity.getResources().getColor(R.color.text_color));
				// MessageFormat fills the string resource's placeholder with the count; for
				// example, 42 is inserted as the text "42".
				String text = MessageFormat.format(activity.getResources()
						.getText(R.string.RegisterActivity015).toString(),
						String.valueOf(BindingMobilephoneActivity
								.getCountdown(activity)));
				BindingMobilephoneActivity.getCodeText(activity).setText(text);
			} else {
				BindingMobilephoneActivity.getPhoneEdit(activity).setEnabled(
						true);

				BindingMobilephoneActivity.getCodeText(activity).setEnabled(
						true);

				BindingMobilephoneActivity.getCodeText(activity)
						.setBackgroundResource(R.drawable.verification_code_onclick);

				BindingMobilephoneActivity.getCodeText(activity).setTextColor(
						activity.getResources().getColor(R.color.white));
				BindingMobilephoneActivity.getCodeText(activity).setText(
						R.string.RegisterActivity012);

				// 停止倒计时，并把倒计时改回到60（秒）
				activity.timer.cancel();
				BindingMobilephoneActivity.setCountdown(activity, 60);
			}
			break;

		// Messages with any other what value are ignored.
		default:
			break;
		}
	}

}
