/*
 * Copy action for the chat long-press menu. When the first item is picked, it puts the captured
 * text on the clipboard and shows a success toast, reaching the context through the listener's
 * adapter.
 */
package unnamed;

import android.content.Context;
import android.text.ClipboardManager;

class CopyMenuCallback extends MenuDialog.MenuListenerAdapter {
    final ChatContentLongClickListener2 owner;
    final String text;

    CopyMenuCallback(ChatContentLongClickListener2 chatcontentlongclicklistener, String s) {
        super();
        this.owner = chatcontentlongclicklistener;
        this.text = s;
    }
	
	@SuppressWarnings("deprecation")
	@Override
	public void onFirstItemSelected() {
		// Uses the older android.text.ClipboardManager, hence the deprecation suppression; setText
		// replaces whatever the clipboard held.
		ClipboardManager clip = (ClipboardManager) owner.owner.context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		clip.setText(text);
		UiMessages.showShortToast(owner.owner.context, "复制到剪贴板成功");
	}
}
