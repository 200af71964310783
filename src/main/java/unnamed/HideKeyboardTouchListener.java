/*
 * Hides the soft keyboard and applies the panel state for -1, meaning no view id, on every touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

public class HideKeyboardTouchListener implements View.OnTouchListener {
	final ChatActivity activity;

	public HideKeyboardTouchListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.hideSoftInput();
		ChatActivity.applyPanelFor(activity, -1);
		// Returning false leaves the event unconsumed, so the touched view still scrolls or clicks
		// as usual.
		return false;
	}
}
