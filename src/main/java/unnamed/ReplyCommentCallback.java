/*
 * Holds one pushed reply until ChatPubNumActivity finishes loading it. onComplete then adds the
 * reply through addIncomingReply before refreshing, so the redraw includes it.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.pubnum.ChatPubNumActivity;

/**
 * A pushed reply whose news has been loaded: the reply is added to the chat.
 */
public class ReplyCommentCallback implements ChatPubNumActivity.ReplyLoadCallback {
	final ChatPubNumActivity activity;
	final TbReply reply;

	public ReplyCommentCallback(ChatPubNumActivity activity, TbReply reply) {
		this.activity = activity;
		this.reply = reply;
	}

	@Override
	public void onComplete() {
		ChatPubNumActivity.addIncomingReply(activity, reply);
		activity.notifyDataSetChanged();
	}
}
