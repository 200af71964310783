/*
 * Posted task that sets the chat list's selection to a fixed position; any exception is dropped so
 * the task does not throw out of the message loop.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

public class ListSelectionTask implements Runnable {
	final ChatActivity activity;
	final int position;

	public ListSelectionTask(ChatActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		try {
			ChatActivity.getListView(activity).setSelection(position);
		} catch (Exception e) {
		}
	}
}
