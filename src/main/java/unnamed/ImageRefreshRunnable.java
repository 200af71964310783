/*
 * Advances ImageHolder.uploadedCount up to the number of picked paths, asking the adapter's
 * handler to refresh once per step and once more at the end.
 */
package unnamed;

import android.os.Message;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.BaseDiseaseCourseImageUploadActivity;

public class ImageRefreshRunnable implements Runnable {

	public ImageRefreshRunnable(BaseDiseaseCourseImageUploadActivity.ImageAdapter imageuploadworker) {
		super();
		outer = imageuploadworker;
	}

	@Override
	public void run() {
		// Each pass adds one and posts a what=1 message that ImageUploadHandler turns into
		// notifyDataSetChanged; from 0 with 3 paths that is three messages, and the final one
		// makes four.
		while (ImageHolder.uploadedCount != ImageHolder.paths.size()) {
			try {
				++ImageHolder.uploadedCount;
				Message message = new Message();
				message.what = 1;
				outer.handler.sendMessage(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Message message = new Message();
		message.what = 1;
		outer.handler.sendMessage(message);
	}

	final BaseDiseaseCourseImageUploadActivity.ImageAdapter outer;
}
