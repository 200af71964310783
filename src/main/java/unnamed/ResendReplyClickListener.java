/*
 * Resends a failed card message by passing the stored reply to sendReply on the current
 * ChatActivity instance, which must exist when the click happens.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

class ResendReplyClickListener implements View.OnClickListener{
	final ChatBusinessCardItem owner;
	final ReplyEx reply;
	
	ResendReplyClickListener(ChatBusinessCardItem owner, ReplyEx reply) {
		this.owner = owner;
		this.reply = reply;
	}

	@Override
	public void onClick(View v) {
		ChatActivity.currentInstance.sendReply(reply);
	}
}
