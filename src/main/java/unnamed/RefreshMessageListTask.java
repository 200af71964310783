/*
 * Refreshes the chat list and scrolls to the end only if the user was already at the end.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

public class RefreshMessageListTask implements Runnable {
	final ChatActivity activity;

	public RefreshMessageListTask(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		boolean moveBottom = false;
		// This is checked before notifyDataSetChanged, since new rows raise getCount. For example,
		// count 20 with last visible 19 means at bottom. A last visible of 15 leaves the view
		// where it is.
		if (ChatActivity.getListView(activity).getLastVisiblePosition() == ChatActivity.getListView(activity).getCount() - 1) {
			moveBottom = true;
		}
		ChatActivity.getAdapter(activity).notifyDataSetChanged();
		if (moveBottom) {
			ChatActivity.scrollIfNeeded(activity);
		}
	}
}
