/*
 * Runnable for the chat history search that passes the chat list's getBottom() value, its bottom
 * edge in pixels within its parent, to setSelection.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.contract.ChatHistorySearchActivity;

/**
 * Scrolls the searched chat toward its newest message. Any exception is swallowed, so a failure
 * leaves the position unchanged.
 */
public class ScrollToLatestRunnable implements Runnable {
	final ChatHistorySearchActivity activity;

	public ScrollToLatestRunnable(ChatHistorySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// The list is read twice through the static accessor; if it is null the call throws
			// and the catch absorbs it.
			ChatHistorySearchActivity.getChatListView(activity).setSelection(ChatHistorySearchActivity.getChatListView(activity).getBottom());
		} catch (Exception e) {
		}
	}
}
