/*
 * Turns the recorder's three callbacks into messages for photoHandler, so the recorder never
 * touches views itself. dispatch sends its argument array as the message object. setStatus ignores
 * its value and only asks for a volume redraw. setStatusMessage ignores the status and forwards
 * only the text.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.pubnum.ChatPubNumActivity;

/**
 * The voice recorder's reports for the public-number chat. They are passed to the screen's
 * photoHandler, which handles them on the UI thread: a finished recording is sent as a voice
 * message, a tick redraws the volume, an error ends the recording with a toast.
 */
public class CountdownListener implements StatusListener {
	final ChatPubNumActivity activity;

	public CountdownListener(ChatPubNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatch(Object... message) {
		// Exactly two arguments (path, seconds) mean a finished recording; anything else is an
		// error with empty text.
		if (message != null && 2 == message.length) {
			// The whole Object array goes as obj, so the handler finds the path at index 0 and the
			// seconds at index 1.
			activity.photoHandler.obtainMessage(PhotoResultHandler.VOICE_RECORDED, message).sendToTarget();
		} else {
			setStatusMessage(0, "");
		}
	}

	@Override
	public void setStatus(int status) {
		activity.photoHandler.sendEmptyMessage(PhotoResultHandler.VOICE_TICK);
	}

	@Override
	public void setStatusMessage(int status, String message) {
		activity.photoHandler.obtainMessage(PhotoResultHandler.VOICE_FAILED, message).sendToTarget();
	}
}
