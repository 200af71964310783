/*
 * Handles the code-request reply for the profile-completion screen. parseResponse keeps the
 * message fields, and onSuccess either starts the activity's countdown or shows the reason and
 * re-enables the input. handleFailure re-enables the input too, so the controls are never left
 * disabled.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.account.PersonMessageCompleteActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to user_makeVerifyCode.action from PersonMessageCompleteActivity. "OK" starts the
 * countdown; an error or a failed request shows the reason and gives the phone field and the code
 * button back, which the request disabled.
 */
public class VerifyCodeCallback extends HttpHelper.DefaultCallback {

	final PersonMessageCompleteActivity activity;

	String message;
	String messageContent;

	public VerifyCodeCallback(PersonMessageCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleFailure(Throwable error, String content) {
		// Without this, a request that got no reply would leave the phone field and code button
		// disabled.
		enableInput();
		return false;
	}

	@Override
	public void parseResponse(String result) throws JSONException {
		JSONObject json = new JSONObject(result);
		message = json.optString("message");
		messageContent = json.optString("messageContent");
	}

	@Override
	public void onSuccess(String result) {
		if ("OK".equalsIgnoreCase(message)) {
			// The input stays disabled on success; the countdown is left to restore it.
			PersonMessageCompleteActivity.startCountdown(activity);
		} else {
			// An empty messageContent is not toasted, but the input is still given back.
			if (!StringUtils.isEmpty(messageContent)) {
				activity.showShortToast(messageContent);
			}
			enableInput();
		}
	}

	/**
	 * Re-enables both controls together.
	 */
	private void enableInput() {
		PersonMessageCompleteActivity.getMobileEdit(activity).setEnabled(true);
		PersonMessageCompleteActivity.getCodeButton(activity).setEnabled(true);
	}
}
