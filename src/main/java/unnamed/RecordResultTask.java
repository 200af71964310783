/*
 * Ends the recording and shows a toast: the given text when it is non-empty, else a fixed error
 * message.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

class RecordResultTask implements Runnable {
	final ChatMessageCallback2 owner;
	final String text;

	RecordResultTask(ChatMessageCallback2 owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	@Override
	public void run() {
		ChatActivity.endRecordingFor(owner.activity);
		// Null and empty text both take the fallback, which uses the root context instead of the
		// host context.
		if (text != null && text.length() > 0) {
			UiMessages.showShortToast(ChatActivity.getHostContext(owner.activity), text);
		} else {
			UiMessages.showShortToast(ChatActivity.getRootContext(owner.activity), "录音出错");
		}
	}
}
