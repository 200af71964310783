/*
 * Runs on the chat's handler to update the volume display while recording.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

class RefreshViewTask implements Runnable {
	final ChatMessageCallback2 owner;

	RefreshViewTask(ChatMessageCallback2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ChatActivity.updateVolumeFor(owner.activity);
	}
}
