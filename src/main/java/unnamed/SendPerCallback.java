/*
 * parseResponse stores the reply's fields and onSuccess acts on them, so onSuccess relies on
 * parseResponse having run first on the same instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.qa.HandOutRedPacketActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to patientLuckyMoney_sendIndividual. On OK the red packet message the server made is
 * returned to the chat as "reply" and the screen closes.
 */
public class SendPerCallback extends HttpHelper.DefaultCallback {
	final HandOutRedPacketActivity activity;
	String message;
	String messageContent;
	TbReply sentReply;

	public SendPerCallback(HandOutRedPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		// optString gives "" for a missing key, so a reply without message counts as not OK, and a
		// toast appears only when messageContent is non-empty.
		message = json.optString("message");
		messageContent = json.optString("messageContent");
		JSONObject result = json.optJSONObject("result");
		if ("OK".equalsIgnoreCase(message) && result != null) {
			// The message is either result.reply or the result itself.
			String replyJson = result.has("reply") ? result.optString("reply") : result.toString();
			// When message is OK but result is absent, sentReply stays null, and the "reply" extra
			// is then null.
			sentReply = GsonUtil.createDefaultGson().fromJson(replyJson, TbReply.class);
		}
	}

	@Override
	public void onSuccess(String body) {
		if ("OK".equalsIgnoreCase(message)) {
			Intent data = new Intent();
			data.putExtra("reply", sentReply);
			activity.setResult(Activity.RESULT_OK, data);
			// setResult comes before finish, so the opening screen's onActivityResult receives
			// RESULT_OK together with the packet.
			activity.finish();
		} else if (!TextUtils.isEmpty(messageContent)) {
			activity.showShortToast(messageContent);
		}
	}
}
