/*
 * Runs the chat's sends on the handler's thread, chosen by msg.what. A taken photo is copied and
 * then sent. A finished recording is stored on the activity and sent, a tick redraws the volume,
 * and a failure stops recording and shows a toast. Every case goes through ChatPubNumActivity's
 * static accessors, so the media path and voice duration set here are activity state, set just
 * before sendMessage is called.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.cyvodex.ruyi.patient.ui.activitys.pubnum.ChatPubNumActivity;

/**
 * Sends what the public-number chat produced outside the UI thread. what == 1: the camera
 * picture at the media path, copied beside itself as ".original.jpg" first. The voice messages
 * come from CountdownListener.
 */
public class PhotoResultHandler extends Handler {
	/** obj: Object[] { String path, Integer seconds } of a finished recording. */
	public static final int VOICE_RECORDED = 2;
	/** The recorder ticked: the volume is redrawn. */
	public static final int VOICE_TICK = 3;
	/** obj: the error text to show, possibly empty. */
	public static final int VOICE_FAILED = 4;

	/**
	 * The chat screen whose state every message reads and writes; it is held for the handler's
	 * whole life.
	 */
	final ChatPubNumActivity activity;

	public PhotoResultHandler(ChatPubNumActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			try {
				// If the copy throws, the exception is only logged and nothing is sent.
				StorageUtils.copyFile(ChatPubNumActivity.getMediaPath(activity),
						ChatPubNumActivity.getMediaPath(activity) + ".original.jpg");
				ChatPubNumActivity.sendMessage(activity, "", null);
			} catch (Exception e) {
				Log.e(ChatPubNumActivity.class.getSimpleName(), e.getMessage(), e);
			}
			break;
		case VOICE_RECORDED:
			Object[] recording = (Object[]) msg.obj;
			// Recording is stopped before the new path and duration are stored on the activity,
			// and only then is the message sent with empty text.
			ChatPubNumActivity.stopRecording(activity);
			ChatPubNumActivity.setMediaPath(activity, (String) recording[0]);
			ChatPubNumActivity.setVoiceDuration(activity, (Integer) recording[1]);
			ChatPubNumActivity.sendMessage(activity, "", null);
			break;
		case VOICE_TICK:
			ChatPubNumActivity.updateRecordVolume(activity);
			break;
		case VOICE_FAILED:
			ChatPubNumActivity.stopRecording(activity);
			String text = (String) msg.obj;
			// An empty or null text falls back to the fixed recording-error text.
			activity.showShortToast(TextUtils.isEmpty(text) ? "录音出错" : text);
			break;
		default:
			break;
		}
	}
}
