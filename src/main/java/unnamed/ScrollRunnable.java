/*
 * Runnable that selects row loadedCount of the read-only chat list, fetched through the activity's
 * static accessor, once older rows were inserted above.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.OnlyReadChatActivity;

/**
 * After an older page was put in front of the messages, keeps the row the user was reading in
 * view: the list jumps past the loadedCount new rows.
 */
public class ScrollRunnable implements Runnable {
	final OnlyReadChatActivity activity;
	/**
	 * Count of inserted rows; with 15 older messages, the former row 0 is now row 15.
	 */
	final int loadedCount;

	public ScrollRunnable(OnlyReadChatActivity activity, int loadedCount) {
		this.activity = activity;
		this.loadedCount = loadedCount;
	}

	@Override
	public void run() {
		OnlyReadChatActivity.getChatList(activity).setSelection(loadedCount);
	}
}
