/*
 * Handles the feedback submission reply. parseResponse stores the message field, and onSuccess
 * acts on it. On OK it sets the activity's countdown state, saves the entered name and phone to
 * preferences and closes the screen. NG shows a limit-reached toast and any other value a generic
 * one. handleFailure re-enables the submit button with a red background.
 */
package unnamed;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.account.FeedbackActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackSubmitCallback extends HttpHelper.DefaultCallback {

	final FeedbackActivity activity;

	String message;



	public FeedbackSubmitCallback(FeedbackActivity activity) {
		this.activity = activity;
	}


	
	@Override
	public boolean handleFailure(Throwable error, String content) {
		FeedbackActivity.getSubmitButton(activity).setEnabled(true);
		FeedbackActivity.getSubmitButton(activity)
				.setBackgroundColor(
						activity.getResources().getColor(
								R.color.red));

		return false;
	}



	@Override
	public void parseResponse(String result) throws JSONException {
		JSONObject json = new JSONObject(result);
		// Unlike optString, getString throws JSONException when message is missing, so such a
		// reply leaves message unset and raises the exception out of parseResponse.
		message = json.getString("message");
	}



	@Override
	public void onSuccess(String result) {

		if ("OK".equalsIgnoreCase(message)) {
			FeedbackActivity.setCountdownState(activity, true);
			activity.showShortToast(R.string.MSGE4014);

			// Name and phone are read from the fields when the reply arrives, so edits made while
			// the request was running are the values that get saved.
			FeedbackActivity.getPrefsEditor(activity).putString("name",
					FeedbackActivity.getNameEdit(activity).getText()
							.toString());
			FeedbackActivity.getPrefsEditor(activity).putString("phone",
					FeedbackActivity.getPhoneEdit(activity).getText()
							.toString());
			FeedbackActivity.getPrefsEditor(activity).commit();
			activity.finish();
		} else if ("NG".equalsIgnoreCase(message)) {
			activity.showShortToast("您已达到提交意见反馈的数量上限");
		} else {
			activity.showShortToast(R.string.MSGI0005);
		}
	}
}
