/*
 * Logs, then sets the list selection to the value of the list view's getBottom(); any exception is
 * dropped so the posted task does not throw.
 */
package unnamed;

import android.util.Log;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

public class ScrollToBottomTask implements Runnable {
	final ChatActivity activity;

	public ScrollToBottomTask(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Log.d(ChatActivity.getLogTag(activity), "**********scrollToBottom");
			ChatActivity.getListView(activity).setSelection(ChatActivity.getListView(activity).getBottom());
		} catch (Exception e) {
		}
	}
}
