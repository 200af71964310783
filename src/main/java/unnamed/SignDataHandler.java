/*
 * The parsed reply is kept for onSuccess. Only message "OK" together with a result object passes
 * result on; otherwise messageContent is toasted, and it is "" when missing.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to patientIntegral_getSignInData.action: "OK" hands result to the sign screen's
 * SignDataCallback, anything else shows messageContent.
 */
public class SignDataHandler extends HttpHelper.DefaultCallback {

	final SignDataCallback callback;

	JSONObject json;

	public SignDataHandler(SignDataCallback callback) {
		this.callback = callback;
	}

	@Override
	public void parseResponse(String result) throws JSONException {
		json = new JSONObject(result);
	}

	@Override
	public void onSuccess(String result) {
		JSONObject data = json.optJSONObject("result");
		if ("OK".equalsIgnoreCase(json.optString("message")) && data != null) {
			callback.onSignData(data);
		} else {
			// Reaches the activity through SignDataCallback's package-level field.
			UiMessages.showShortToast(callback.activity, json.optString("messageContent"));
		}
	}
}
