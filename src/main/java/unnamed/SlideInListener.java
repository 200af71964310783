/*
 * The bars are shown when the animation starts, so they stay visible for the whole slide-in; the
 * end and repeat events need nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.PhotoPreviewActivity;

/**
 * The bars become visible as they start sliding in.
 */
public class SlideInListener implements Animation.AnimationListener {
	final PhotoPreviewActivity activity;

	public SlideInListener(PhotoPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// The title and bottom bars are shown together, matching SlideOutListener, which hides
		// both.
		PhotoPreviewActivity.getTitleLayout(activity).setVisibility(View.VISIBLE);
		PhotoPreviewActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
