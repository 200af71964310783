/*
 * Forwards a tap on a preview page to the adapter's listener, whose showAnimotion slides the bars
 * in or out.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.PhotoPreviewActivity;

/**
 * A tap on a preview page slides the bars in or out.
 */
public class PhotoViewClickListener implements View.OnClickListener {
	final PhotoPreviewActivity.PhotoPagerAdapter adapter;

	public PhotoViewClickListener(PhotoPreviewActivity.PhotoPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The listener is fetched from the adapter at each tap rather than kept here.
		PhotoPreviewActivity.getListener(adapter).showAnimotion();
	}
}
