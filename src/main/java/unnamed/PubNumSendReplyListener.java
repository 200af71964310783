/*
 * Passes the send result back to the chat screen: a saved reply goes to updateSentReply, while a
 * failure only calls notifyDataSetChanged and leaves the failed TbReply unused here.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.pubnum.ChatPubNumActivity;

/**
 * The outcome of sending a message from the public-number chat: a reply the server saved takes
 * the place of the local one; a failed one is redrawn with its failure state.
 */
public class PubNumSendReplyListener implements SendReplyResponseHandler.Listener {
	final ChatPubNumActivity activity;

	public PubNumSendReplyListener(ChatPubNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSent(TbReply sent) {
		activity.updateSentReply(sent);
	}

	@Override
	public void onFailed(TbReply reply) {
		activity.notifyDataSetChanged();
	}
}
