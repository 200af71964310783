/*
 * Runnable that holds a row index for the chat history screen. When run, it looks up the list
 * through the activity's static accessor and selects that row.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.contract.ChatHistoryShowActivity;

/**
 * Brings the given row of the chat history into view. Any exception (e.g. the list is gone) is
 * swallowed, so a failure leaves the position unchanged.
 */
public class ScrollToRunnable implements Runnable {
	final ChatHistoryShowActivity activity;
	/**
	 * Passed as is to setSelection, so it is a ListView position that counts header rows.
	 */
	final int position;

	public ScrollToRunnable(ChatHistoryShowActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		try {
			ChatHistoryShowActivity.getChatListView(activity).setSelection(position);
		} catch (Exception e) {
		}
	}
}
