/*
 * Closes the keyboard and input panels whenever the public-number chat's message list is touched.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.pubnum.ChatPubNumActivity;

/**
 * A touch on the public-number chat's message list hides the keyboard and the input panels.
 * Returning false lets the list still scroll.
 */
public class ListTouchListener implements View.OnTouchListener {
	final ChatPubNumActivity activity;

	public ListTouchListener(ChatPubNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Runs on every touch event, moves included, not just the first press.
		activity.hideSoftInput();
		ChatPubNumActivity.showInputPanel(activity, -1);
		return false;
	}
}
