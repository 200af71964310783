/*
 * Runnable for a worker thread. It steps ImageHolder.uploadedCount up to the number of held paths,
 * sending one redraw message per step to the report adapter's handler.
 */
package unnamed;

import android.os.Message;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.ImageReportActivity;

/**
 * Runs on a worker thread: steps the shown count up to the number of held pictures and asks the
 * report grid's handler to redraw (what 1) for each step and once at the end.
 */
public class ImageScanTask implements Runnable {
	final ImageReportActivity.ImageGridAdapter adapter;

	public ImageScanTask(ImageReportActivity.ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		while (ImageHolder.uploadedCount < ImageHolder.paths.size()) {
			++ImageHolder.uploadedCount;
			adapter.handler.sendMessage(adapter.handler.obtainMessage(1));
		}
		// The last message redraws even when no step was needed. Example: 2 shown of 5 held sends
		// four messages.
		adapter.handler.sendMessage(adapter.handler.obtainMessage(1));
	}
}
