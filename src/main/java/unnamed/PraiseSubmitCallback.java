/*
 * Reads the praise submission reply into fields that onSuccess then acts on. On "OK" in any letter
 * case, it shows a toast, returns RESULT_OK with the TbReply as "reply" and finishes. Otherwise it
 * shows the server's messageContent, if there is one.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.qa.PraiseDoctorActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to praise_writeWithTopicClose. On OK the praise message the server posted into the chat
 * goes back as "reply" and the screen closes.
 */
public class PraiseSubmitCallback extends HttpHelper.DefaultCallback {
	final PraiseDoctorActivity activity;
	String message;
	String messageContent;
	TbReply reply;

	public PraiseSubmitCallback(PraiseDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		message = json.optString("message");
		messageContent = json.optString("messageContent");
		JSONObject result = json.optJSONObject("result");
		// Without a result object, reply stays null, and an OK reply still returns a null "reply"
		// extra.
		if ("OK".equalsIgnoreCase(message) && result != null) {
			// The message is either result.reply or the result itself.
			String replyJson = result.has("reply") ? result.optString("reply") : result.toString();
			reply = GsonUtil.createDefaultGson().fromJson(replyJson, TbReply.class);
		}
	}

	@Override
	public void onSuccess(String body) {
		if ("OK".equalsIgnoreCase(message)) {
			activity.showShortToast("评价成功");
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("reply", reply));
			activity.finish();
		} else if (!TextUtils.isEmpty(messageContent)) {
			activity.showShortToast(messageContent);
		}
	}
}
