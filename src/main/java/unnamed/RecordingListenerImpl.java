/*
 * Turns the recorder's three StatusListener calls into three kinds of handler message. The
 * listener keeps no state of its own beyond the screen whose photoHandler receives them.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.OnlyReadChatActivity;

/**
 * The voice recorder's reports for the read-only chat. They are passed to the screen's
 * photoHandler, which handles them on the UI thread: a finished recording is sent as a voice
 * message, a tick redraws the volume, an error ends the recording with a toast.
 */
public class RecordingListenerImpl implements StatusListener {
	final OnlyReadChatActivity activity;

	public RecordingListenerImpl(OnlyReadChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatch(Object... message) {
		// Exactly two arguments (path, seconds) mean a finished recording; anything else is an
		// error with empty text.
		if (message != null && 2 == message.length) {
			// The whole varargs array goes out as obj, so the handler gets both values in one
			// message, in the order the recorder gave them.
			activity.photoHandler.obtainMessage(PhotoHandler.VOICE_RECORDED, message).sendToTarget();
		} else {
			setStatusMessage(0, "");
		}
	}

	@Override
	public void setStatus(int status) {
		// The status value is dropped; every call asks for one volume redraw.
		activity.photoHandler.sendEmptyMessage(PhotoHandler.VOICE_TICK);
	}

	@Override
	public void setStatusMessage(int status, String message) {
		// The status code is not forwarded; only the text travels, as obj.
		activity.photoHandler.obtainMessage(PhotoHandler.VOICE_FAILED, message).sendToTarget();
	}
}
