/*
 * Finishes a recording and sends it: ends recording, stores path and duration on the activity,
 * then triggers an empty-text send.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

class SendMessageTask implements Runnable {
	final ChatMessageCallback2 owner;
	final Object[] args;

	SendMessageTask(ChatMessageCallback2 owner, Object[] args) {
		this.owner = owner;
		this.args = args;
	}

	@Override
	public void run() {
		ChatActivity.endRecordingFor(owner.activity);
		ChatActivity.setPictureUrl(owner.activity, (String) args[0]);
		// args[0] must be a String and args[1] an Integer; other types throw ClassCastException.
		ChatActivity.setVoiceDuration(owner.activity, (Integer) args[1]);
		ChatActivity.sendTextFor(owner.activity, "", null);
	}
}
