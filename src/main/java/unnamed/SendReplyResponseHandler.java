/*
 * Tracks one outgoing chat message. parseResponse keeps message and messageContent, onSuccess
 * sorts them into sent or failed, and handleFailure covers requests that got no reply. The local
 * reply passed in is updated on every path, and each path ends in one listener call.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.pubnum.ChatPubNumActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatForwardChoiceActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to sending one message (reply_sendMessageV4 / replyV2_sendGroupMessageV3). On success the
 * server answers with the saved reply as JSON in "message"; an ERR code marks the local reply as
 * failed (ERR2: "4", others "1000"). Either way the listener is told.
 */
public class SendReplyResponseHandler extends HttpHelper.DefaultCallback {

	/**
	 * What the sending screen does with the outcome.
	 */
	public interface Listener {
		/** sent is the reply as the server saved it. */
		void onSent(TbReply sent);

		/** reply carries its failure in msgSendStatus ("4" or "1000"). */
		void onFailed(TbReply reply);
	}

	final TbReply reply;
	final PublicActivity activity;
	final Listener listener;
	String message;
	String messageContent;

	public SendReplyResponseHandler(TbReply reply, ChatPubNumActivity activity, PubNumSendReplyListener listener) {
		this.reply = reply;
		this.activity = activity;
		this.listener = listener;
	}

	public SendReplyResponseHandler(TbReply reply, ChatForwardChoiceActivity activity, ForwardReplySendListener listener) {
		this.reply = reply;
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		message = json.optString("message");
		messageContent = json.optString("messageContent");
	}

	@Override
	public void onSuccess(String body) {
		// An empty message also counts as a failure and maps to "1000". Only the exact code "ERR2"
		// maps to "4", so "ERR1" also gives "1000".
		if (TextUtils.isEmpty(message) || message.startsWith("ERR")) {
			reply.setMsgSendStatus("ERR2".equals(message) ? "4" : "1000");
			if (!TextUtils.isEmpty(messageContent)) {
				activity.showShortToast(messageContent);
			}
			listener.onFailed(reply);
		} else {
			// Here message holds the saved reply itself as JSON. Both the server copy and the
			// local reply are marked "1", so either one shows as sent.
			TbReply sent = GsonUtil.createDefaultGson().fromJson(message, TbReply.class);
			sent.setMsgSendStatus("1");
			reply.setMsgSendStatus("1");
			listener.onSent(sent);
		}
	}

	@Override
	public boolean handleFailure(Throwable error, String msg) {
		// A transport failure has no server code, so it is always recorded as "1000" before the
		// base handling decides the return value.
		reply.setMsgSendStatus("1000");
		listener.onFailed(reply);
		return super.handleFailure(error, msg);
	}
}
