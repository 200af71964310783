/*
 * Handles the reply to a bind-phone code request. parseResponse stores the reply's message and
 * messageContent in fields, and onSuccess reads them, so parseResponse has to run first. On OK it
 * records the send time and starts the activity's countdown; otherwise it shows an error and
 * re-enables the inputs. handleFailure and a JSON parse error both set the code field, code button
 * and phone field back to enabled so the user can try again.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.account.BindingMobilephoneActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BindMobileCodeCallback extends HttpHelper.DefaultCallback {

	final BindingMobilephoneActivity activity;

	String message;
	String messageContent;

	public BindMobileCodeCallback(BindingMobilephoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleFailure(Throwable error, String content) {
		BindingMobilephoneActivity.getCodeEdit(activity).setEnabled(true);
		BindingMobilephoneActivity.getCodeText(activity).setEnabled(true);
		BindingMobilephoneActivity.getPhoneEdit(activity).setEnabled(true);
		return false;
	}

	@Override
	public void parseResponse(String result) throws JSONException {
		// optString returns an empty string for a missing key, so a reply without messageContent
		// still parses. Only invalid JSON reaches the catch, which swallows the exception and
		// leaves message null, so the OK check in onSuccess fails.
		try {
			JSONObject json = new JSONObject(result);
			message = json.optString("message");
			messageContent = json.optString("messageContent");
		} catch (JSONException e) {
			BindingMobilephoneActivity.getCodeEdit(activity).setEnabled(true);
			BindingMobilephoneActivity.getCodeText(activity).setEnabled(true);
			BindingMobilephoneActivity.getPhoneEdit(activity).setEnabled(true);
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(String result) {
		if ("OK".equalsIgnoreCase(message)) {
			// commit writes the send time synchronously under lastTime in the login preferences
			// before the countdown is started.
			SharedPreferences sharedPreferences = activity.getSharedPreferences(
					"login", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			long submitTime = System.currentTimeMillis();
			editor.putLong("lastTime", submitTime);
			editor.commit();
			BindingMobilephoneActivity.startCountdownFor(activity);
		} else {
			// ERR3 with no server text shows a local string, and any non-empty messageContent is
			// shown as sent. A failure with neither shows no toast but still re-enables the code
			// button and phone field.
			if ("ERR3".equals(message) && TextUtils.isEmpty(messageContent)) {
				activity.showShortToast(R.string.MSGE4009);
			} else if (!TextUtils.isEmpty(messageContent)) {
				activity.showShortToast(messageContent);
			}
			BindingMobilephoneActivity.getCodeText(activity).setEnabled(
					true);
			BindingMobilephoneActivity.getPhoneEdit(activity)
					.setEnabled(true);
		}
	}
}
