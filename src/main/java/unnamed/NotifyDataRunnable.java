/*
 * A Runnable that tells the public-number chat's adapter its messages changed. It can be posted
 * from another thread to the list's thread.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.pubnum.ChatPubNumActivity;

/**
 * Redraws the public-number chat's messages on the list's thread.
 */
public class NotifyDataRunnable implements Runnable {
	final ChatPubNumActivity activity;

	public NotifyDataRunnable(ChatPubNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ChatPubNumActivity.getChatAdapter(activity).notifyDataSetChanged();
	}
}
