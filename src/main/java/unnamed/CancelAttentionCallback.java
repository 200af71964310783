/*
 * Contact callback for unfollowing a doctor from the clinic page.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorClinicInformationActivity;

import org.json.JSONObject;

/**
 * Reply to user_doctorCancel. On OK the doctor is loaded again so the page and its follow button
 * show the new state.
 */
public class CancelAttentionCallback extends ContactHelper.ContactCallbackAdapter {
	final DoctorClinicInformationActivity activity;

	public CancelAttentionCallback(DoctorClinicInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
		activity.showShortToast("已取消关注");
		// The reload takes the doctor id from AppConstants rather than from this callback, and
		// passes a ClinicLoadCallback that redraws the page.
		DoctorClinicLoader.loadClinics(activity, String.valueOf(AppConstants.getDoctor().getId()), true,
				new ClinicLoadCallback(activity));
	}

	/**
	 * message is the raw reply; its messageContent, when present, is shown.
	 */
	@Override
	public void onFailed(String message) {
		String content = "";
		try {
			// A reply that is not JSON, or has no messageContent, falls back to the default text.
			content = new JSONObject(message).optString("messageContent");
		} catch (Exception e) {
			content = "";
		}
		activity.showShortToast(TextUtils.isEmpty(content) ? "取消关注失败" : content);
	}
}
