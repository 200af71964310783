/*
 * Runnable that fetches the public-number chat's message list through the activity's static
 * accessor and selects row count, so posting it after a page is prepended keeps the reading place.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.pubnum.ChatPubNumActivity;

/**
 * After an older page was put in front of the messages, keeps the row the user was reading in
 * view: the list jumps past the count new rows.
 */
public class ScrollByCountRunnable implements Runnable {
	final ChatPubNumActivity activity;
	/**
	 * Number of rows just inserted at the top; with 20 rows prepended, selecting 20 lands on the
	 * row that was at index 0 before.
	 */
	final int count;

	public ScrollByCountRunnable(ChatPubNumActivity activity, int count) {
		this.activity = activity;
		this.count = count;
	}

	@Override
	public void run() {
		ChatPubNumActivity.getMessageList(activity).setSelection(count);
	}
}
