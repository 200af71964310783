/*
 * Callback handed to ChatPubNumActivity's reply loading; it holds the page of replies and applies
 * it only once loading reports completion.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.pubnum.ChatPubNumActivity;

import java.util.List;

/**
 * A page of stored replies whose news has been loaded: the page is shown.
 */
public class TopicLoadCallback implements ChatPubNumActivity.ReplyLoadCallback {
	final ChatPubNumActivity activity;
	final List<TbReply> replies;

	public TopicLoadCallback(ChatPubNumActivity activity, List<TbReply> replies) {
		this.activity = activity;
		this.replies = replies;
	}

	@Override
	public void onComplete() {
		// The same list given at construction is applied, so nothing may change it between the
		// request and this call.
		ChatPubNumActivity.applyReplies(activity, replies);
	}
}
