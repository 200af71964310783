/*
 * parseResponse stores the whole reply and onSuccess reads it, so the base callback must call them
 * in that order. handleFailure gives the button back without a toast and returns false to the base
 * class.
 */
package unnamed;

import android.content.Intent;

import com.cyvodex.ruyi.patient.ui.activitys.account.integral.IntegralReceiveSuccessActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.integral.IntegralSignActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to patientIntegral_getSign.action, today's sign-in. "OK" keeps the awarded credits (result
 * "integral") and shows the success screen, whose return marks the day as signed. An error or a
 * failed request gives the sign button back, which the tap disabled.
 */
public class SignCallback extends HttpHelper.DefaultCallback {

	final IntegralSignActivity activity;

	JSONObject json;

	public SignCallback(IntegralSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleFailure(Throwable error, String content) {
		IntegralSignActivity.getSignButton(activity).setEnabled(true);
		return false;
	}

	@Override
	public void parseResponse(String result) throws JSONException {
		json = new JSONObject(result);
	}

	@Override
	public void onSuccess(String result) {
		if ("OK".equalsIgnoreCase(json.optString("message"))) {
			JSONObject data = json.optJSONObject("result");
			// A missing result gives "" as the point count, which is then stored and passed on as
			// is.
			String points = data == null ? "" : data.optString("integral");
			IntegralSignActivity.setSignIntegral(activity, points);
			// The success screen opens with request code 1, type 0 and the points as count; on
			// this path the button is left disabled.
			activity.startActivityForResult(new Intent(activity, IntegralReceiveSuccessActivity.class)
					.putExtra("type", 0).putExtra("count", points), 1);
		} else {
			activity.showShortToast(json.optString("messageContent"));
			IntegralSignActivity.getSignButton(activity).setEnabled(true);
		}
	}
}
