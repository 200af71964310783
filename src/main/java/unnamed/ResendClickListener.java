/*
 * On a tap, hands the stored reply to the chat screen's current instance to be sent again; the
 * owning row is kept but not read here.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

class ResendClickListener implements View.OnClickListener {

    final ReplyItemView owner;
    final ReplyEx reply;

    ResendClickListener(ReplyItemView owner, ReplyEx reply) {
        this.owner = owner;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        ChatActivity.currentInstance.sendReply(reply);
    }
}
