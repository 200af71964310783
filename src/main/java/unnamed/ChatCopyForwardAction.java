/*
 * Handles the two actions of the chat message long-press menu: copying the message text to the
 * clipboard, and opening the forward screen for the owning listener's reply. Both actions first
 * call ConfirmDialogs.showTouristPromptIfNeeded and do nothing more when it returns true.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatForwardActivity;

class ChatCopyForwardAction extends MenuDialog.MenuListenerAdapter {
    final ChatMessageLongClickListener owner;
    final String text;

    ChatCopyForwardAction(ChatMessageLongClickListener owner, String text) {
        this.owner = owner;
        this.text = text;
    }
    @Override
    public void onFirstItemSelected() {
        if (!ConfirmDialogs.showTouristPromptIfNeeded(owner.context)) {
            ClipboardManager clip = (ClipboardManager) owner.context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // The android.text ClipboardManager holds plain text only, so any styling of the
            // message is dropped.
            clip.setText(text);
            UiMessages.showShortToast(owner.context, "复制到剪贴板成功");
        }
    }
    @Override
    public void onSecondItemSelected() {
        if (!ConfirmDialogs.showTouristPromptIfNeeded(owner.context)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("replyid", owner.reply);
            // The reply is passed as a Serializable under "replyid" with SHOWMODE 1234, and no
            // "newsUrl" extra is added, unlike the news forwards.
            owner.context.startActivity(new Intent(owner.context,
                    ChatForwardActivity.class)
                    .putExtra("SHOWMODE", 1234).putExtras(bundle));
        }
    }
}
