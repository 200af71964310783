/*
 * Reposts each recording callback onto activity.cameraHandler as a task for the chat screen.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

public class ChatMessageCallback2 implements StatusListener {
	final ChatActivity activity;

	public ChatMessageCallback2(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatch(Object... message) {
		// SendMessageTask reads exactly two values, path then duration. Any other shape is
		// reported with empty text, which RecordResultTask shows as its fallback toast.
		if (message != null && 2 == message.length) {
			activity.cameraHandler.post(new SendMessageTask(this, message));
		} else {
			setStatusMessage(0, "");
		}
	}

	@Override
	public void setStatus(int status) {
		activity.cameraHandler.post(new RefreshViewTask(this));
	}

	@Override
	public void setStatusMessage(int status, final String messgae) {
		activity.cameraHandler.post(new RecordResultTask(this, messgae));
	}
}
