/*
 * Detects the soft keyboard in the read-only chat from the height gap between the root view and
 * the watched view on each global layout. It scrolls the messages to the bottom when the keyboard
 * appears.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.cyvodex.ruyi.patient.ui.activitys.qa.OnlyReadChatActivity;

/**
 * Watches the chat's root for the soft keyboard: when it opens (the root lost more than 100 px)
 * the messages scroll to the bottom, so the latest stays visible above the keyboard.
 */
public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final OnlyReadChatActivity activity;
	final View view;
	/**
	 * -1 can never equal a real gap, so the first layout always counts as a change.
	 */
	int lastKeyboardHeight = -1;

	public LayoutListener(OnlyReadChatActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		int keyboardHeight = view.getRootView().getHeight() - view.getHeight();
		// Only a change counts, so repeated layouts at the same height do not scroll again.
		if (lastKeyboardHeight != keyboardHeight) {
			lastKeyboardHeight = keyboardHeight;
			// E.g. a 760 px gap scrolls; a gap of 0 after the keyboard closes is only recorded.
			if (keyboardHeight > 100) {
				OnlyReadChatActivity.setNeedScrollToBottom(activity, true);
				OnlyReadChatActivity.scrollToBottomAccess(activity);
			}
		}
	}
}
