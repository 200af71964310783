/*
 * parseResponse stores the status and text. onSuccess hands OK to
 * WithdrawSelectActivity.finishWithResultFor and shows the text for anything else.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.account.WithdrawSelectActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to patient_saveDefaultDrawCashType.action. Once the server holds the new default, the
 * list and the selection go back to the withdraw screen.
 */
public class SaveDefaultTypeCallback extends HttpHelper.DefaultCallback {

	final WithdrawSelectActivity activity;

	String message;
	String messageContent;

	public SaveDefaultTypeCallback(WithdrawSelectActivity activity) {
		this.activity = activity;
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
			WithdrawSelectActivity.finishWithResultFor(activity);
		} else {
			// optString gives "" for a missing key, so this toast can be empty.
			activity.showShortToast(messageContent);
		}
	}
}
