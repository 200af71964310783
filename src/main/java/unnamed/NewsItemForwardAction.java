/*
 * Forward item of the per-row news menu. It opens ChatForwardActivity with the owner's reply,
 * SHOWMODE 1234, and the link captured when the row was long-pressed.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatForwardActivity;

class NewsItemForwardAction extends MenuDialog.MenuListenerAdapter {
    final NewsItemLongClickListener owner;
    /**
     * Fixed at construction, so the forward uses the row chosen at press time even if the list
     * changes afterwards.
     */
    final String linkUrl;

    NewsItemForwardAction(NewsItemLongClickListener owner, String linkUrl) {
        this.owner = owner;
        this.linkUrl = linkUrl;
    }
    @Override
    public void onFirstItemSelected() {
        if (!ConfirmDialogs.showTouristPromptIfNeeded(owner.context)) {
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("replyid", owner.reply);
            owner.context
                    .startActivity(new Intent(owner.context,
                            ChatForwardActivity.class)
                            .putExtra("SHOWMODE", 1234)
                            .putExtras(bundle2)
                            .putExtra("newsUrl", linkUrl));
        }
    }
}
