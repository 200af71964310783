/*
 * Handles the withdrawal reply. parseResponse stores message and messageContent. onSuccess
 * compares message to "OK", ignoring case, and then either opens the success screen or shows a
 * toast.
 */
package unnamed;

import android.content.Intent;

import com.cyvodex.ruyi.patient.ui.activitys.account.WithdrawNowActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.WithdrawSuccessActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to patient_drawCash.action. "OK" shows the "提现成功" screen and closes the withdraw form
 * with RESULT_OK; otherwise the reason is shown and the form stays open.
 */
public class DrawCashResponseHandler extends HttpHelper.DefaultCallback {

	final WithdrawNowActivity activity;

	String message;
	String messageContent;

	public DrawCashResponseHandler(WithdrawNowActivity activity) {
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
			// The success screen is started first, and the result is set before finish so the
			// caller receives RESULT_OK when the form closes.
			activity.startActivity(new Intent(activity, WithdrawSuccessActivity.class));
			activity.setResult(WithdrawNowActivity.RESULT_OK);
			activity.finish();
		} else {
			UiMessages.showShortToast(activity, messageContent);
		}
	}
}
