/*
 * Single menu action that forwards the owning listener's ReplyEx to ChatForwardActivity, unless
 * the tourist prompt is shown.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatForwardActivity;

class ReplyForwardAction extends MenuDialog.MenuListenerAdapter {
    final ReplyForwardLongClickListener owner;

    ReplyForwardAction(ReplyForwardLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFirstItemSelected() {
        // Uses the same extras as the other forward actions: the whole reply under "replyid" plus
        // SHOWMODE 1234.
        if (!ConfirmDialogs.showTouristPromptIfNeeded(owner.context)) {
            Bundle bundle = new Bundle();
            // 转发的id
            bundle.putSerializable("replyid",
                    owner.reply);
            owner.context.startActivity(new Intent(
                    owner.context,
                    ChatForwardActivity.class).putExtra(
                    "SHOWMODE", 1234)
                    .putExtras(bundle));
        }
    }
}
