/*
 * ViewPager subclass that guards both touch entry points: while isLocked is set, neither
 * interception nor touch handling reaches ViewPager, and otherwise interception runs inside a try.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Photo pager for PhotoView pages. ViewPager can throw IllegalArgumentException ("pointerIndex out
 * of range") while PhotoView handles a pinch; such an event is simply not intercepted. While locked
 * the pager does not swipe, so a zoomed photo can be panned.
 */
public class HackyViewPager extends ViewPager {

	/**
	 * false by default, so a new pager swipes normally until setLocked(true).
	 */
	private boolean isLocked;

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isLocked) {
			// Not intercepting leaves every event with the child page, so the photo gets the whole
			// gesture.
			return false;
		}
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// The failed event counts as not intercepted; the child keeps it, and later events
			// still reach ViewPager.
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When locked, reports the event unhandled without calling ViewPager, so no drag or page
		// change can start.
		return !isLocked && super.onTouchEvent(ev);
	}

	public boolean isLocked() {
		return isLocked;
	}

	public void setLocked(boolean isLocked) {
		this.isLocked = isLocked;
	}
}
