/*
 * Passes the raw reply text to RegisterActivity.onRegisterResponse from parseResponse, and leaves
 * onSuccess and failure to DefaultCallback. A JSONException thrown there propagates out of
 * parseResponse.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.account.RegisterActivity;

import org.json.JSONException;

/**
 * Reply to user_regV2.action: RegisterActivity reads it and, on success, stores the new user and
 * moves on to completing the personal information.
 */
public class RegisterResponseCallback extends HttpHelper.DefaultCallback {

	final RegisterActivity activity;

	public RegisterResponseCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void parseResponse(String result) throws JSONException {
		activity.onRegisterResponse(result);
	}
}
