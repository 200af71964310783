/*
 * Handles the code-request reply for the register screen. parseResponse keeps the message fields.
 * onSuccess on "OK" records the time in shared preferences and starts the countdown, and otherwise
 * shows the reason and gives the input back. handleFailure also restores the input.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvodex.ruyi.patient.ui.activitys.account.RegisterActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to user_makeVerifyCode.action from RegisterActivity. "OK" stores the send time, which
 * RegisterActivity reads to resume a running countdown, and starts the countdown. An error or a
 * failed request gives the phone field and the code button back, which the request disabled.
 */
public class VerifyCodeResponseCallback extends HttpHelper.DefaultCallback {

	final RegisterActivity activity;

	String message;
	String messageContent;

	public VerifyCodeResponseCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleFailure(Throwable error, String content) {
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
			// Stored in the "login" preferences under "lastTime" as epoch milliseconds, the value
			// RegisterActivity compares with the current time.
			SharedPreferences.Editor editor = activity.getSharedPreferences("login",
					Context.MODE_PRIVATE).edit();
			editor.putLong("lastTime", System.currentTimeMillis());
			// commit writes synchronously, so the time is saved before the countdown starts.
			editor.commit();
			RegisterActivity.beginCountdown(activity);
		} else {
			if (!StringUtils.isEmpty(messageContent)) {
				activity.showShortToast(messageContent);
			}
			// Error replies give the controls back just as failed requests do.
			enableInput();
		}
	}

	private void enableInput() {
		RegisterActivity.getPhoneEdit(activity).setEnabled(true);
		// Focus in touch mode is restored along with enabled, so the user can tap into the field
		// and type again.
		RegisterActivity.getPhoneEdit(activity).setFocusableInTouchMode(true);
		RegisterActivity.getCodeButton(activity).setEnabled(true);
	}
}
