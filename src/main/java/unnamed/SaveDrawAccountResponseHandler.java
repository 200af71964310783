/*
 * Holds a plain Activity, so one class serves both forms. parseResponse maps the result object to
 * WithdrawAccountType with Gson. onSuccess returns it only when the status is OK and the object
 * was present.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.cyvodex.ruyi.patient.domain.WithdrawAccountType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to patient_saveDrawCashType.action from the Alipay and bank-card forms. "OK" returns the
 * saved withdrawal method, result, under "withdrawAccountType" and closes the form; otherwise the
 * reason is shown and the form stays open.
 */
public class SaveDrawAccountResponseHandler extends HttpHelper.DefaultCallback {

	final Activity activity;

	String message;
	String messageContent;
	WithdrawAccountType type;

	public SaveDrawAccountResponseHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void parseResponse(String result) throws JSONException {
		JSONObject json = new JSONObject(result);
		message = json.optString("message");
		messageContent = json.optString("messageContent");
		JSONObject saved = json.optJSONObject("result");
		if (saved != null) {
			type = GsonUtil.createDefaultGson().fromJson(saved.toString(), WithdrawAccountType.class);
		}
	}

	@Override
	public void onSuccess(String result) {
		// An OK reply without a result object falls to the toast branch, so the form stays open.
		if ("OK".equalsIgnoreCase(message) && type != null) {
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("withdrawAccountType", type));
			activity.finish();
		} else {
			UiMessages.showShortToast(activity, messageContent);
		}
	}
}
