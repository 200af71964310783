/*
 * Handles the forward item of the whole-news long-press menu. Unless a tourist prompt is shown, it
 * opens ChatForwardActivity with the owner's reply under "replyid", SHOWMODE 1234, and the first
 * news entry's link as "newsUrl".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatForwardActivity;

class NewsForwardAction extends MenuDialog.MenuListenerAdapter {
    final NewsLongClickListener2 owner;

    NewsForwardAction(NewsLongClickListener2 owner) {
        this.owner = owner;
    }
    @Override
    public void onFirstItemSelected() {
        if (!ConfirmDialogs.showTouristPromptIfNeeded(owner.context)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("replyid", owner.reply);
            // Only news.get(0) is read, so the list needs at least one entry; String.valueOf turns
            // a null link into the text "null".
            owner.context
                    .startActivity(new Intent(owner.context,
                            ChatForwardActivity.class)
                            .putExtra("SHOWMODE", 1234)
                            .putExtras(bundle)
                            .putExtra(
                                    "newsUrl",
                                    String.valueOf(owner.news.get(0)
                                            .getLinkUrl())));
        }
    }
}
