/*
 * Pager listener for the photo preview. Each newly shown page updates the activity's selected
 * index, its select mark and the original-size label.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.cyvodex.ruyi.patient.domain.ImageItem;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.PhotoPreviewActivity;

/**
 * Keeps the preview's selected index, the select mark and the original-size text on the shown
 * page.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
	final PhotoPreviewActivity activity;

	public PageChangeListener(PhotoPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// The same position indexes the selected-image list, so the pager's pages must follow that
		// list's order.
		PhotoPreviewActivity.setSelectedIndex(activity, position);
		ImageItem item = (ImageItem) PhotoPreviewActivity.getSelectedImages(activity).get(position);
		// The index is set before the mark is refreshed, so updateSelectState sees the new page.
		PhotoPreviewActivity.updateSelectState(activity, item);
		// The size comes from the image file at item.imagePath, formatted by
		// StorageUtils.formatSize.
		PhotoPreviewActivity.getOriginalTextView(activity).setText(
				"原图" + " （" + StorageUtils.formatSize(item.imagePath) + "）");
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
