/*
 * Callback for the add-status query on the contact details page: parseResponse keeps message and
 * messageContent, plus addStatus for an OK reply, and onSuccess applies them. Both steps test OK
 * with equalsIgnoreCase, so they agree on what counts as success.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.contract.ContactDetailedInformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to contact_getAddStatus.action: {"message":"OK","result":{"addStatus":".."}}. The status is
 * kept on the shown contact and its button is redrawn; any other reply shows its messageContent.
 */
public class AddStatusCallback extends HttpHelper.DefaultCallback {
	final ContactDetailedInformation activity;
	String message;
	String messageContent;
	String addStatus;

	public AddStatusCallback(ContactDetailedInformation activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		message = json.optString("message");
		messageContent = json.optString("messageContent");
		if ("OK".equalsIgnoreCase(message)) {
			// getJSONObject throws JSONException when an OK reply has no result object; a missing
			// addStatus becomes an empty string.
			addStatus = json.getJSONObject("result").optString("addStatus");
		}
	}

	@Override
	public void onSuccess(String response) {
		if ("OK".equalsIgnoreCase(message)) {
			ContactDetailedInformation.getContact(activity).setAddStatus(addStatus);
			ContactDetailedInformation.refreshActionButton(activity);
		} else if (messageContent != null && messageContent.length() > 0) {
			activity.showShortToast(messageContent);
		}
	}
}
