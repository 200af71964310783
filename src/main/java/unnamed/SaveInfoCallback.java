/*
 * Hands the raw reply text from onSuccess to PersonMessageActivity.handleSaveResult, leaving
 * parsing and failures to DefaultCallback.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.account.PersonMessageActivity;

/**
 * Reply to user_saveInfo.action from PersonMessageActivity, which reads it itself.
 */
public class SaveInfoCallback extends HttpHelper.DefaultCallback {

	final PersonMessageActivity activity;

	public SaveInfoCallback(PersonMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		activity.handleSaveResult(result);
	}
}
