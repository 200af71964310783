/*
 * Infers the soft keyboard from how much shorter the watched view is than its root view, and acts
 * only when that gap changes.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ChatActivity activity;
	final View view;
	/**
	 * Starts at -1, so the first layout pass with any gap other than -1 counts as a change.
	 */
	int lastKeyboardHeight;

	public KeyboardVisibilityListener(ChatActivity activity, View view) {
		this.activity = activity;
		this.view = view;
		lastKeyboardHeight = -1;
	}

	@Override
	public void onGlobalLayout() {
		int keyboardHeight = view.getRootView().getHeight() - view.getHeight();
		if (lastKeyboardHeight != keyboardHeight) {
			lastKeyboardHeight = keyboardHeight;
			// a height difference above 100px is taken as the soft keyboard being shown
			if (keyboardHeight > 100) {
				ChatActivity.setNeedScrollFlag(activity, true);
				ChatActivity.scrollIfNeeded(activity);
				ChatActivity.applyPanelFor(activity, R.id.qa_messagedit_et);
			}
		}
	}
}
