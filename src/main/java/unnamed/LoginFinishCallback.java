/*
 * Passes the login reply to the activity's handleServerResponse and re-enables the login buttons
 * both when the request fails and after parsing. The finally block brings the buttons back even if
 * handling the reply throws.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.account.LoginActivity;

import org.json.JSONException;

public class LoginFinishCallback extends HttpHelper.DefaultCallback {

	final LoginActivity activity;

	
	
	public LoginFinishCallback(LoginActivity activity) {
		this.activity = activity;
	}



	@Override
	public boolean handleFailure(Throwable error, String content) {
		LoginActivity.setButtonsEnabledFor(activity, true);
		return false;
	}

	@Override
	public void parseResponse(String result) throws JSONException {
		try {
			activity.handleServerResponse(result);
		} finally {
			LoginActivity.setButtonsEnabledFor(activity, true);
		}
	}
}
