/*
 * Provides the menu actions for a reply that offers forward and share. Forwarding sends a new
 * TbReply that carries only the topic id and id. Sharing passes the reply's picture URL to
 * ShareManager.shareUrl. Both are skipped when the tourist prompt is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatForwardActivity;

class ReplyShareAction extends MenuDialog.MenuListenerAdapter {
    final ReplyShareLongClickListener owner;

    ReplyShareAction(ReplyShareLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFirstItemSelected() {
        // 转发的
        if (!ConfirmDialogs.showTouristPromptIfNeeded(owner.context)) {
            // Copies just the two ids rather than the whole ReplyEx, so the forward screen
            // receives a minimal TbReply.
            TbReply tbReply = new TbReply();
            tbReply.setTopicId(owner.reply.getTopicId());
            tbReply.setId(owner.reply.getId());
            Bundle bundle = new Bundle();
            // 转发的id
            bundle.putSerializable("replyid",
                    tbReply);
            owner.context.startActivity(new Intent(
                    owner.context, ChatForwardActivity.class)
                    .putExtra("SHOWMODE", 1234)
                    .putExtras(bundle));
        }
    }

    @Override
    public void onSecondItemSelected() {
        // 分享的是PICURL
        if (!ConfirmDialogs.showTouristPromptIfNeeded(owner.context)) {
            // The context must be an Activity for this cast.
            ShareManager shareManager = new ShareManager((Activity) owner.context);
            shareManager.shareUrl(owner.reply.getPicUrl());
        }
    }
}
