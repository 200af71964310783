/*
 * Stores each newly selected pager page as the activity's selected index; scroll callbacks are
 * ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.cyvodex.ruyi.patient.ui.activitys.qa.image.PicturePreviewActivity;

public class PicturePreviewPageListener implements ViewPager.OnPageChangeListener {
	final PicturePreviewActivity activity;

	public PicturePreviewPageListener(PicturePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// The zero-based page index from the pager is stored as it is.
		PicturePreviewActivity.setSelectedIndex(activity, arg0);
	}
}
