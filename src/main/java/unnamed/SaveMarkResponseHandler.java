/*
 * parseResponse keeps the whole reply object, and onSuccess reads message and messageContent from
 * it.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.account.SelectLabelActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to patientMark_saveMark.action. "OK" makes the saved labels the new reference and leaves
 * the screen, through the login screen unless it was opened with lableFlag "0"; otherwise the
 * reason is shown and the labels stay as picked.
 */
public class SaveMarkResponseHandler extends HttpHelper.DefaultCallback {

	final SelectLabelActivity activity;

	JSONObject json;

	public SaveMarkResponseHandler(SelectLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void parseResponse(String result) throws JSONException {
		json = new JSONObject(result);
	}

	@Override
	public void onSuccess(String result) {
		if (!"OK".equalsIgnoreCase(json.optString("message"))) {
			activity.showShortToast(json.optString("messageContent"));
			return;
		}
		// Clearing first drops labels that were unpicked; copying the picked ones makes them the
		// reference, so a later leave sees no change.
		SelectLabelActivity.getSavedSelectData(activity).clear();
		SelectLabelActivity.getSavedSelectData(activity).addAll(SelectLabelActivity.getSelectData(activity));
		SelectLabelActivity.setModified(activity, false);
		// Unlike the dialog's cancel path, this branch does not call finish when it goes to the
		// login screen.
		if (!"0".equals(SelectLabelActivity.getLableFlag(activity))) {
			SelectLabelActivity.navigateToLoginFor(activity);
		} else {
			activity.finish();
		}
	}
}
