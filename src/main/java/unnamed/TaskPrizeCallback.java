/*
 * Handles the claim-prize reply for one task tapped through TaskClickListener. It uses the
 * listener to reach both the activity and the context for starting screens. On "OK" it flags the
 * activity and opens the success screen with the won credits; otherwise it shows the server text.
 */
package unnamed;

import android.content.Intent;

import com.cyvodex.ruyi.patient.ui.activitys.account.integral.IntegralReceiveSuccessActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.integral.IntegralTaskActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to patientIntegral_getTaskPrize.action for the tapped task. "OK" marks the task screen as
 * rewarded, so the sign-in screen reloads when it is left, and shows the credits won (result
 * "integral"); the task list reloads when the task screen shows again.
 */
public class TaskPrizeCallback extends HttpHelper.DefaultCallback {

	final IntegralTaskActivity.TaskClickListener listener;

	/**
	 * Set in parseResponse and read in onSuccess, which relies on that order.
	 */
	JSONObject json;

	public TaskPrizeCallback(IntegralTaskActivity.TaskClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void parseResponse(String result) throws JSONException {
		json = new JSONObject(result);
	}

	@Override
	public void onSuccess(String result) {
		IntegralTaskActivity activity = listener.getActivity();
		if ("OK".equalsIgnoreCase(json.optString("message"))) {
			// The flag is set before the success screen opens, so it is already in place when the
			// task screen is left or shown again.
			IntegralTaskActivity.setTaskRewarded(activity, true);
			JSONObject data = json.optJSONObject("result");
			// A reply with no result object passes an empty count to the success screen.
			String points = data == null ? "" : data.optString("integral");
			listener.getContext().startActivity(new Intent(listener.getContext(),
					IntegralReceiveSuccessActivity.class).putExtra("type", 1).putExtra("count", points));
		} else {
			activity.showShortToast(json.optString("messageContent"));
		}
	}
}
