/*
 * Runnable for the public-number chat that passes the message list's getBottom() value, its bottom
 * edge in pixels within its parent, to setSelection.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.pubnum.ChatPubNumActivity;

/**
 * Scrolls the public-number chat toward its newest message. Any exception is swallowed, so a
 * failure leaves the position unchanged.
 */
public class ScrollToBottomRunnable implements Runnable {
	final ChatPubNumActivity activity;

	public ScrollToBottomRunnable(ChatPubNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// The list is fetched twice through the static accessor; a null list throws here and
			// the catch absorbs it.
			ChatPubNumActivity.getMessageList(activity).setSelection(ChatPubNumActivity.getMessageList(activity).getBottom());
		} catch (Exception e) {
		}
	}
}
