/*
 * Message handler used by two screens. Each constructor sets one target and leaves the other null,
 * and handleMessage acts only on the non-null one.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.ImageGridActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.ImageReportActivity;

/**
 * Handler of the image-report screens. For the album grid, what 0 (the selection limit was hit)
 * shows the limit; for the report's picture grid, what 1 redraws the grid.
 */
public class ImageGridHandler extends Handler {
	final ImageGridActivity activity;
	final ImageReportActivity.ImageGridAdapter adapter;

	public ImageGridHandler(ImageGridActivity activity) {
		this.activity = activity;
		this.adapter = null;
	}

	public ImageGridHandler(ImageReportActivity.ImageGridAdapter adapter) {
		this.activity = null;
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// what 0 does something only for a handler built with the activity; the adapter form
		// ignores it.
		case 0:
			if (activity != null) {
				activity.showShortToast("最多选择9张图片");
			}
			break;
		// ImageScanTask sends what 1 from its worker thread, and the redraw runs on this handler's
		// thread.
		case 1:
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
