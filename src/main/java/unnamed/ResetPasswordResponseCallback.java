/*
 * parseResponse only stores message and messageContent, and onSuccess reads them afterwards. A
 * transport failure only re-enables the password field and returns false.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.account.ResetPasswordActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to pwdV2_resetPwd.action. "OK" closes the whole reset flow back to the login screen,
 * which then tells the user to log in with the new password. Otherwise the reason is shown and
 * the password field, disabled while the request ran, can be edited again.
 */
public class ResetPasswordResponseCallback extends HttpHelper.DefaultCallback {

	final ResetPasswordActivity activity;

	String message;
	String messageContent;

	public ResetPasswordResponseCallback(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleFailure(Throwable error, String content) {
		ResetPasswordActivity.getPasswordEdit(activity).setEnabled(true);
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
			// finishOtherActivities runs before finish, so the screens stacked under this one
			// close as well.
			activity.finishOtherActivities();
			activity.finish();
		} else {
			// optString yields "" for an absent key, so a reply without messageContent shows an
			// empty toast.
			activity.showShortToast(messageContent);
			ResetPasswordActivity.getPasswordEdit(activity).setEnabled(true);
		}
	}
}
