/*
 * HTTP callback for the friend request. parseResponse keeps message and messageContent and, only
 * for an OK answer with a result object, parses its reply field into a TbReply. onSuccess then
 * either shows the failure text or saves the message text and user id to per-user storage, stores
 * the reply, shows success and finishes the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.contract.FriendsValidationInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the friend request (patientContact_addContactGroup.action with a message). When it was
 * sent, the message is kept for the current user, so the next request starts with it, the sent
 * request's reply is stored, and the screen closes; opened from a clinic it hands its addType
 * back. Otherwise the server's messageContent is shown.
 */
public class SendCallback extends HttpHelper.DefaultCallback {
	final FriendsValidationInfoActivity activity;
	String message;
	String messageContent;
	TbReply reply;

	public SendCallback(FriendsValidationInfoActivity activity) {
		// The activity is also passed to the base callback.
		super(activity);
		this.activity = activity;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		message = json.optString("message");
		messageContent = json.optString("messageContent");
		JSONObject result = json.optJSONObject("result");
		// Parsed only for an OK answer with a result, so reply stays null otherwise.
		if ("OK".equalsIgnoreCase(message) && result != null) {
			reply = GsonUtil.createDefaultGson().fromJson(result.optString("reply"), TbReply.class);
		}
	}

	@Override
	public void onSuccess(String response) {
		if (!"OK".equalsIgnoreCase(message)) {
			// An empty messageContent falls back to a fixed retry text.
			activity.showShortToast(StringUtils.isEmpty(messageContent) ? "发送失败，请稍后再试。" : messageContent);
			return;
		}
		// The text is read from the edit box when the reply arrives, not when it was sent.
		StorageUtils.putUserString("FeiendsValidationInfo_Value",
				FriendsValidationInfoActivity.getMessageEdit(activity).getText().toString());
		// Stored with the current user's id, so a saved text can be matched to its user.
		StorageUtils.putUserString("FeiendsValidationInfo_Value_id", String.valueOf(AppConstants.getCurrentUser().getId()));
		// reply is null when the answer had no result or no reply in it.
		if (reply != null) {
			ChatDatabase.saveReply(reply);
		}
		activity.showShortToast("发送成功");
		// A result is set only when opened from a clinic; otherwise finish leaves the caller the
		// default RESULT_CANCELED.
		if (FriendsValidationInfoActivity.isFromClinic(activity)) {
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("addType", FriendsValidationInfoActivity.getAddType(activity)));
		}
		activity.finish();
	}
}
