/*
 * On a what == 1 message, copies the chosen picture beside itself, logs the path and sends it
 * through an empty-text send.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

public class ImageSendHandler extends Handler {
	final ChatActivity activity;

	public ImageSendHandler(ChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			try {
				// Copy and send share one try block, so a failed copy skips the send and is only
				// logged. Example: a path /p/a.jpg gets a copy at /p/a.jpg.original.jpg.
				StorageUtils.copyFile(ChatActivity.getPictureUrl(activity), ChatActivity.getPictureUrl(activity) + ".original.jpg");
				Log.i(ChatActivity.getLogTag(activity), "发送图片:" + ChatActivity.getPictureUrl(activity));
				ChatActivity.sendTextFor(activity, "", null);
			} catch (Exception e) {
				Log.e(ChatActivity.getLogTag(activity), e.getMessage(), e);
			}
		}
	}
}
