/*
 * Limits when the sliding pane takes over a horizontal drag, so that child views keep swipes which
 * start away from the left edge. The touch-down position is recorded on ACTION_DOWN and checked on
 * every ACTION_MOVE. setSlideEnabled turns the pane drag off while the pane is closed.
 */
package com.cyvodex.ruyi.patient.ui.activitys;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import unnamed.DensityUtil;

/**
 * 自定义SlidingPaneLayout,SlidingPaneLayout滑动边缘触发区为整个屏幕，
 * 当左右滑动除了能左右滑动子view，也会产生slidingpanelayout的滑动，所以重写
 * 只有从边缘触发区域(从SlidingPaneLayout左边开始)滑动才会有SlidingPaneLayout的滚动效果
 */
public class MySlidingPaneLayout extends SlidingPaneLayout {

	private float downX, downY;
	private boolean slideEnabled = true;
	/**
	 * System edge slop in pixels, read from ViewConfiguration at construction.
	 */
	private float edgeSlop;

	public MySlidingPaneLayout(Context context) {
		this(context, null);
	}

	public MySlidingPaneLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MySlidingPaneLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
		edgeSlop = viewConfiguration.getScaledEdgeSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = MotionEventCompat.getActionMasked(ev);
		boolean result = false;
		// With sliding disabled and the pane closed, nothing is intercepted. An open pane still
		// gets to intercept, so it can always be dragged shut.
		if (slideEnabled || isOpen()) {
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float x = ev.getX();
				float y = ev.getY();
				// A drag that starts at or beyond a sixth of the screen width is never
				// intercepted; with a width of 1080, only a down at x below 180 qualifies. Nearer
				// the edge, the inner branch and the fall-through both leave the decision to the
				// superclass.
				if (downX < DensityUtil.getScreenWidth(getContext()) / 6) {// 必须从侧滑栏左侧边缘开始滑动
					if (downX > edgeSlop
							&& !isOpen()
							&& canScroll(this, false, Math.round(x - downX),
									Math.round(x), Math.round(y))) {
						return super.onInterceptTouchEvent(ev);
					}
				} else {
					return result;
				}
				break;
			}
			// ACTION_DOWN, UP and CANCEL also reach the superclass here, so it keeps its own drag
			// state consistent.
			result = super.onInterceptTouchEvent(ev);
		}

		return result;
	}

	public void setSlideEnabled(boolean slideEnabled) {
		this.slideEnabled = slideEnabled;
	}
}
