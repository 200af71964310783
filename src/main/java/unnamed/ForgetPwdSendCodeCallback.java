/*
 * Handles the forgot-password code request. parseResponse keeps message, and then either the
 * result field as code or messageContent. onSuccess saves the phone and send time to the forgetpsd
 * preferences and opens the second step with phone and code, or shows the server text for ERR.
 * handleFailure re-enables the confirm button with a red background.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.account.ForgetPwdActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.ForgetPwdLevelTwoActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdSendCodeCallback extends HttpHelper.DefaultCallback {

	final ForgetPwdActivity activity;

	final String phone;

	String message;

	String messageContent;

	/**
	 * Set only for OK replies and stays null otherwise; optString gives an empty string if result
	 * is absent.
	 */
	String code;

	public ForgetPwdSendCodeCallback(ForgetPwdActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public boolean handleFailure(Throwable error, String content) {
		ForgetPwdActivity.getConfirmButton(activity).setEnabled(true);
		ForgetPwdActivity.getConfirmButton(activity).setBackgroundColor(
				activity.getResources().getColor(R.color.red));
		return false;
	}

	@Override
	public void parseResponse(String result) throws JSONException {
		JSONObject json = new JSONObject(result);
		message = json.getString("message");

		if ("OK".equalsIgnoreCase(message)) {
			code = json.optString("result");
		} else {
			messageContent = new JSONObject(result).optString("messageContent");
		}
	}

	@Override
	public void onSuccess(String result) {
		if ("OK".equalsIgnoreCase(message)) {
			// 把提交的手机号码和最后的时间写入SharedPreferences
			SharedPreferences sharedPreferences = activity.getSharedPreferences(
					"forgetpsd", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// The stored user is the phone given to the constructor, while the next screen gets
			// the field's current text. The two differ if the field was edited while the request
			// was running.
			editor.putString("user", phone);
			editor.putLong("lastsendtime", System.currentTimeMillis());
			editor.commit();

			// 进入下一个页面
			activity.startActivity(new Intent(activity,
					ForgetPwdLevelTwoActivity.class).putExtra(
					"phone",
					ForgetPwdActivity.getPhoneEdit(activity).getText()
							.toString()).putExtra("code", code));

		} else if ("ERR".equalsIgnoreCase(message)) {
			activity.showShortToast(messageContent);
		}
	}

}
