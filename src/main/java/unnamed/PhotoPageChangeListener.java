/*
 * Pager listener for PhotoViewActivity. The new position becomes both the current page and the
 * public selectedIndex.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.PhotoViewActivity;

/**
 * Keeps the photo viewer's current page (the one a delete removes) in step with the pager.
 */
public class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	final PhotoViewActivity activity;

	public PhotoPageChangeListener(PhotoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Both values are set together, so delete and selection always refer to the same page.
		PhotoViewActivity.setCurrentPage(activity, position);
		activity.selectedIndex = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
