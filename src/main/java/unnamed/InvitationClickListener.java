/*
 * On click, posts the topic id of the adapter's first reply to reply_openInvitation.action and
 * lets InvitationResultCallback report the outcome. Nothing is sent when the reply list is null or
 * empty.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.lidroid.xutils.http.RequestParams;

class InvitationClickListener implements View.OnClickListener {
	final ChatMessageAdapter owner;

	InvitationClickListener(final ChatMessageAdapter chatmessageadapter) {
		super();
		owner = chatmessageadapter;
	}

	public void onClick(View v) {
		if (owner.replies != null && owner.replies.size() != 0) {
			final RequestParams params = new RequestParams();
			params.addBodyParameter("topicId", String
					.valueOf(owner.replies.get(0).getTopicId()));
			HttpHelper.requestWithCallback(owner.context,
					"reply_openInvitation.action", params,
					new InvitationResultCallback(this));
		}
	}
}
