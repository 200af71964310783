/*
 * ViewFlipper that keeps the normal detach path and adds only a fallback for when that path
 * throws.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa.chatview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * 帧动画用的ViewFlipper (playing-audio indicator, account-type animation). On some systems
 * ViewFlipper throws when it unregisters its screen receiver on detach; the flipper then just
 * stops.
 */
public class DLViewFlipper extends ViewFlipper {

	public DLViewFlipper(Context context) {
		super(context);
	}

	public DLViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDetachedFromWindow() {
		try {
			super.onDetachedFromWindow();
		} catch (IllegalArgumentException e) {
			// The detach that would have stopped the timer did not finish, so flipping is stopped
			// here, keeping the flipper from advancing after it leaves the window.
			stopFlipping();
		}
	}
}
