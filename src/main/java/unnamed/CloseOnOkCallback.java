/*
 * Closes the basic-info screen when the server's message is "OK", compared without regard to case.
 * parseResponse stores the message, and onSuccess then checks it.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryBasicInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CloseOnOkCallback extends HttpHelper.DefaultCallback {
	final CaseHistoryBasicInfoActivity activity;
	String message;

	public CloseOnOkCallback(CaseHistoryBasicInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		// getString throws JSONException when "message" is absent, so no message is stored.
		this.message = json.getString("message");
	}

	@Override
	public void onSuccess(String response) {
		if ("OK".equalsIgnoreCase(message)) {
			activity.finish();
		}
	}
}
