/*
 * Copies the long-pressed chat text to the clipboard when the first menu item is chosen. The only
 * non-empty label that ChatContentLongClickListener passes for the menu is the copy entry.
 */
package unnamed;

import android.content.Context;
import android.text.ClipboardManager;

class CopyTextCallback extends MenuDialog.MenuListenerAdapter {
    final ChatContentLongClickListener parent;
    final String text;

    CopyTextCallback(final ChatContentLongClickListener parent, final String text) {
        this.parent = parent;
        this.text = text;
    }

    /**
     * Uses the older android.text.ClipboardManager, whose setText is deprecated, so the warning is
     * silenced.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onFirstItemSelected() {
        ClipboardManager cmb = (ClipboardManager) parent.owner.context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(text);
        UiMessages.showShortToast(parent.owner.context, "复制到剪贴板成功");
    }
}
