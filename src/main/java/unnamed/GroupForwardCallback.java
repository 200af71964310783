/*
 * Handles the reply to a group chat card forward from ChatForwardChoiceActivity. parseResponse
 * keeps the status, error text and any reply list in fields for onSuccess. On OK the replies are
 * stored and the picker closes with RESULT_OK. Any other status shows the error text and passes
 * the replies and the raw status to finishWithSendResult.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatForwardChoiceActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to a forward request (here: a group chat card). result.replys holds the replies the
 * server made in the target chats. On OK they are stored and the screen closes; on an ERR code
 * they are kept locally, marked with that code, through finishWithSendResult.
 */
public class GroupForwardCallback extends HttpHelper.DefaultCallback {
	final ChatForwardChoiceActivity activity;
	String message;
	String messageContent;
	/**
	 * Stays null when result has no replys entry, and that null is passed on to
	 * finishWithSendResult.
	 */
	ArrayList<TbReply> replies;

	public GroupForwardCallback(ChatForwardChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		message = json.optString("message");
		messageContent = json.optString("messageContent");
		JSONObject result = json.optJSONObject("result");
		// replys is optional; its absence leaves the list null instead of failing the parse.
		if (result != null && result.has("replys")) {
			replies = GsonUtil.createDefaultGson().fromJson(result.optString("replys"), new TbReplyListTypeToken(this).getType());
		}
	}

	@Override
	public void onSuccess(String body) {
		if ("OK".equalsIgnoreCase(message)) {
			// An OK without replies still reports sent and closes.
			if (replies != null) {
				ChatDatabase.saveReplies(replies);
			}
			activity.showShortToast("已发送");
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			if (!TextUtils.isEmpty(messageContent)) {
				activity.showShortToast(messageContent);
			}
			// The raw status is passed as the code, so an ERR or ERR2 from the server decides how
			// the replies are marked.
			ChatForwardChoiceActivity.finishWithSendResult(activity, replies, message);
		}
	}
}
