/*
 * Updates the feedback submit button from messages. what=11 shows the remaining seconds and
 * disables the button, what=22 restores its label, enabled state and background, and other codes
 * are ignored. The countdown value is only read from the activity here, never changed.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.account.FeedbackActivity;

public class FeedbackCountdownHandler extends Handler {

	final FeedbackActivity activity;

	public FeedbackCountdownHandler(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 11) {
			// The null check lets a message that arrives while there is no button pass without
			// error.
			if (FeedbackActivity.getSubmitButton(activity) != null) {
				FeedbackActivity.getSubmitButton(activity).setText(
						"还有" + FeedbackActivity.getCountdown(activity) + "秒才能再次提交");
				FeedbackActivity.getSubmitButton(activity).setEnabled(false);
				FeedbackActivity.getSubmitButton(activity)
						.setBackgroundColor(
								activity.getResources().getColor(
										R.color.bg_submit_enable));
			}
		} else if (msg.what == 22) {
			if (FeedbackActivity.getSubmitButton(activity) != null) {
				FeedbackActivity.getSubmitButton(activity).setText("提交");
				FeedbackActivity.getSubmitButton(activity).setEnabled(true);
				FeedbackActivity.getSubmitButton(activity).setBackgroundDrawable(
						activity.getResources().getDrawable(R.drawable.button_determine));
			}
		}
	}
}
