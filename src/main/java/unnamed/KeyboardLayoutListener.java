/*
 * Infers the soft keyboard from the gap between the root view's height and the watched view's
 * height on each global layout. When the keyboard appears, the chat jumps to the bottom and the
 * text input becomes the active panel.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.pubnum.ChatPubNumActivity;

/**
 * Watches the public-number chat's root for the soft keyboard: when it comes up, the list is
 * scrolled to the newest message and the text input is shown as the active panel.
 */
public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ChatPubNumActivity activity;
	final View view;
	int lastKeyboardHeight;

	public KeyboardLayoutListener(ChatPubNumActivity activity, View view) {
		this.activity = activity;
		this.view = view;
		// Starting at -1 makes the first layout always count as a change.
		lastKeyboardHeight = -1;
	}

	@Override
	public void onGlobalLayout() {
		// E.g. root 1920 px and view 1100 px give 820, so the keyboard is taken as shown; equal
		// heights give 0.
		int keyboardHeight = view.getRootView().getHeight() - view.getHeight();
		// Acts only when the height changes; a difference above 100px is taken as the keyboard.
		if (lastKeyboardHeight != keyboardHeight) {
			lastKeyboardHeight = keyboardHeight;
			// A drop to a small gap, as when the keyboard closes, is recorded but causes no
			// action.
			if (keyboardHeight > 100) {
				// This is the same flag ListScrollListener clears when the user scrolls away from
				// the bottom; setting it makes the list follow new messages again.
				ChatPubNumActivity.setScrollToBottomFlag(activity, true);
				ChatPubNumActivity.scrollToBottom(activity);
				ChatPubNumActivity.showInputPanel(activity, R.id.qa_messagedit_et);
			}
		}
	}
}
