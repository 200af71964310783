/*
 * Reply handler for unfollowing one doctor in the list. parseResponse keeps message and
 * messageContent for onSuccess to use.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorListActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the cancel-follow action. On OK the doctor leaves the list.
 */
public class CancelFollowCallback extends HttpHelper.DefaultCallback {
	final DoctorListActivity activity;
	/**
	 * The doctor removed from the list when the server answers OK.
	 */
	final String doctorId;
	String message;
	String messageContent;

	public CancelFollowCallback(DoctorListActivity activity, String doctorId) {
		this.activity = activity;
		this.doctorId = doctorId;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		message = json.optString("message");
		messageContent = json.optString("messageContent");
	}

	@Override
	public void onSuccess(String body) {
		if ("OK".equalsIgnoreCase(message)) {
			DoctorListActivity.removeDoctor(activity, doctorId);
			activity.showShortToast("已取消关注");
		} else if (!TextUtils.isEmpty(messageContent)) {
			activity.showShortToast(messageContent);
		}
	}
}
