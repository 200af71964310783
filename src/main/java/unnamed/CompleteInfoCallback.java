/*
 * Parses the reply as JSON and branches on its message field. The success path needs the activity
 * still running, the failure path only shows a toast, and any parse error is printed and otherwise
 * ignored.
 */
package unnamed;

import android.content.Intent;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.PersonMessageCompleteActivity;

import org.json.JSONObject;

/**
 * Reply to user_saveInfo.action from PersonMessageCompleteActivity, the screen a new or
 * unverified user passes before the app. "OK" stores result.user as the current user and enters
 * the app; any other reply shows messageContent and keeps the form open.
 */
public class CompleteInfoCallback extends HttpHelper.DefaultCallback {

	final PersonMessageCompleteActivity activity;

	public CompleteInfoCallback(PersonMessageCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if ("OK".equals(json.optString("message"))) {
				// A finishing screen skips this branch, so no user is stored and the main screen
				// is not opened.
				if (!activity.isFinishing()) {
					JSONObject user = json.getJSONObject("result").getJSONObject("user");
					AppConstants.setUser(GsonUtil.createDefaultGson().fromJson(user.toString(), User.class));
					activity.startActivity(new Intent(activity, MainActivity.class));
					activity.finish();
				}
			} else {
				activity.showShortToast(json.optString("messageContent"));
			}
		} catch (Exception e) {
			// Malformed JSON or a missing result.user ends up here, and the screen stays as it is.
			e.printStackTrace();
		}
	}
}
