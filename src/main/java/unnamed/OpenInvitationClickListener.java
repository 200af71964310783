/*
 * Posts the card reply's topic id as the topicId field to the open-invitation action. The result
 * is handled by OpenInvitationCallback.
 */
package unnamed;

import android.view.View;

import com.lidroid.xutils.http.RequestParams;

class OpenInvitationClickListener implements View.OnClickListener {
	final ChatBusinessCardItem owner;
	
	OpenInvitationClickListener(ChatBusinessCardItem owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View view) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("topicId", String.valueOf("" + owner.reply.getTopicId()));
		HttpHelper.requestWithCallback(owner.context, "reply_openInvitation.action",
				params, new OpenInvitationCallback(this));

	}
}
