/*
 * Sends the link text returned to the public-number chat as a new message.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.pubnum.ChatPubNumActivity;

/**
 * The link picked for the public-number chat's "外链" item is sent as a message.
 */
public class LinkSendCallback implements ResultCallback {
	final ChatPubNumActivity activity;

	public LinkSendCallback(ChatPubNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		// The flag is set before sending, so the list follows the new message to the bottom.
		ChatPubNumActivity.setScrollToBottomFlag(activity, true);
		ChatPubNumActivity.sendMessage(activity, result, null);
	}
}
