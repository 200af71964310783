/*
 * Handler that refreshes the image adapter on messages whose what is 1, which ImageRefreshRunnable
 * sends; any other message is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.BaseDiseaseCourseImageUploadActivity;

public class ImageUploadHandler extends Handler {
	public ImageUploadHandler(
			BaseDiseaseCourseImageUploadActivity.ImageAdapter imageuploadworker) {
		// The no-argument Handler constructor binds to the creating thread's looper, so refreshes
		// run on that thread.
		super();
		outer = imageuploadworker;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			outer.notifyDataSetChanged();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

	final BaseDiseaseCourseImageUploadActivity.ImageAdapter outer;

}
