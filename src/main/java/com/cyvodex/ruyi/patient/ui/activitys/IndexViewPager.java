/*
 * ViewPager whose touch swiping is off until setSwipeEnabled(true). While it is off, both touch
 * handlers return false, so drags neither change the page nor get intercepted from child views,
 * and setCurrentItem still changes pages from code.
 */
package com.cyvodex.ruyi.patient.ui.activitys;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class IndexViewPager extends ViewPager {
	
	/**
	 * Starts false, so a new pager ignores swipes until it is enabled.
	 */
	private boolean swipeEnabled = false;
	public IndexViewPager(Context context) {
		super(context);
	}

	public IndexViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setSwipeEnabled(boolean swipeEnabled) {
		this.swipeEnabled = swipeEnabled;
	}
	
	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return swipeEnabled ? super.onTouchEvent(event) : false;
	}
	
	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
	
	@Override
	public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return swipeEnabled ? super.onInterceptTouchEvent(ev) : false;
	}
}
