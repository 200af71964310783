/*
 * Handler that runs the read-only chat's camera and voice results on its own thread, by message
 * code. The camera branch copies the picture, then sends. The voice branches end recording before
 * sending or showing an error, and the tick redraws the mic volume.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.cyvodex.ruyi.patient.ui.activitys.qa.OnlyReadChatActivity;

/**
 * Sends what the read-only chat produced outside the UI thread. what == 1: the camera picture at
 * the image path, copied beside itself as ".original.jpg" first. The voice messages come from
 * RecordingListenerImpl.
 */
public class PhotoHandler extends Handler {
	/** obj: Object[] { String path, Integer seconds } of a finished recording. */
	public static final int VOICE_RECORDED = 2;
	/** The recorder ticked: the volume is redrawn. */
	public static final int VOICE_TICK = 3;
	/** obj: the error text to show, possibly empty. */
	public static final int VOICE_FAILED = 4;

	final OnlyReadChatActivity activity;

	public PhotoHandler(OnlyReadChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			try {
				// The copy sits beside the picture, e.g. "a.jpg" gives "a.jpg.original.jpg". If it
				// throws, nothing is sent and the error is only logged.
				StorageUtils.copyFile(OnlyReadChatActivity.getImagePath(activity),
						OnlyReadChatActivity.getImagePath(activity) + ".original.jpg");
				OnlyReadChatActivity.sendText(activity, "");
			} catch (Exception e) {
				Log.e(OnlyReadChatActivity.getTagName(activity), e.getMessage(), e);
			}
			break;
		case VOICE_RECORDED:
			Object[] recording = (Object[]) msg.obj;
			// Recording is ended before the path and duration are stored and the message is sent.
			OnlyReadChatActivity.endRecording(activity);
			// The voice file path goes into the same path field the camera branch uses, which
			// sendText then reads.
			OnlyReadChatActivity.setImagePath(activity, (String) recording[0]);
			OnlyReadChatActivity.setVoiceDuration(activity, (Integer) recording[1]);
			OnlyReadChatActivity.sendText(activity, "");
			break;
		case VOICE_TICK:
			OnlyReadChatActivity.refreshMicVolume(activity);
			break;
		case VOICE_FAILED:
			OnlyReadChatActivity.endRecording(activity);
			String text = (String) msg.obj;
			// An empty or null error text falls back to the generic recording error.
			activity.showShortToast(TextUtils.isEmpty(text) ? "录音出错" : text);
			break;
		default:
			break;
		}
	}
}
