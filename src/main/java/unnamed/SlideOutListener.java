/*
 * Pairs with SlideInListener: the bars are hidden only when the animation ends, so the slide-out
 * stays visible until it finishes.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.PhotoPreviewActivity;

/**
 * Once slid out, the bars are hidden, so they take no touches.
 */
public class SlideOutListener implements Animation.AnimationListener {
	final PhotoPreviewActivity activity;

	public SlideOutListener(PhotoPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The animations are detached first, because a view that still holds an animation can keep
		// being drawn by it after being set to GONE.
		PhotoPreviewActivity.getTitleLayout(activity).clearAnimation();
		PhotoPreviewActivity.getBottomLayout(activity).clearAnimation();
		PhotoPreviewActivity.getTitleLayout(activity).setVisibility(View.GONE);
		PhotoPreviewActivity.getBottomLayout(activity).setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
