/*
 * Runnable that fetches the public-number chat's message list through the activity's static
 * accessor and selects row 0, the top of the list.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.pubnum.ChatPubNumActivity;

/**
 * Opened on a given topic, the chat starts at its first message.
 */
public class ScrollToFirstRunnable implements Runnable {
	final ChatPubNumActivity activity;

	public ScrollToFirstRunnable(ChatPubNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ChatPubNumActivity.getMessageList(activity).setSelection(0);
	}
}
