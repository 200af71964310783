/*
 * Works like LoginFinishCallback, but after handleServerResponse it also saves the reply through
 * StorageUtils.saveBuyInfo. If handleServerResponse throws, saveBuyInfo is skipped, and the
 * finally block still re-enables the login buttons.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.account.LoginActivity;

import org.json.JSONException;

public class LoginResponseCallback extends HttpHelper.DefaultCallback {

	final LoginActivity activity;

	public LoginResponseCallback(LoginActivity activity) {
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
			StorageUtils.saveBuyInfo(result);
		} finally {
				LoginActivity.setButtonsEnabledFor(activity, true);
		}
	}
}
