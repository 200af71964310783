/*
 * Passes the clicked chat reply to the open ChatActivity's sendReply, through the static
 * currentInstance, which must be set.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

class ReplyClickListener implements View.OnClickListener {
    final ChatAdapter owner;
    final ReplyEx reply;

    ReplyClickListener(final ChatAdapter owner, final ReplyEx reply) {
        this.owner = owner;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        ChatActivity.currentInstance.sendReply(reply);
    }
}
