/*
 * HTTP callback that hands the login reply to LogonActivity and re-enables its login buttons on
 * both success and failure.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.account.LogonActivity;

import org.json.JSONException;

/**
 * Reply to user_login.action on LogonActivity, the older login screen. The activity reads the
 * reply itself; the login buttons, disabled before the request, are enabled again in every case.
 */
public class LogonResponseCallback extends HttpHelper.DefaultCallback {

	final LogonActivity activity;

	public LogonResponseCallback(LogonActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleFailure(Throwable error, String content) {
		LogonActivity.enableLogonButtons(activity);
		return false;
	}

	@Override
	public void parseResponse(String result) throws JSONException {
		try {
			activity.handleLogonResponse(result);
		} finally {
			LogonActivity.enableLogonButtons(activity);
		}
	}
}
