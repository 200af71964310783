/*
 * Draws one filled bar, a third of the view's width wide and its full height, at offset tab widths
 * from the left. setPosition animates offset toward a tab, and each step redraws.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标题栏下方的指示条: a bar one third of the width under the selected one of three tabs; it slides
 * to the tab given to setPosition.
 */
public class LineBarIndicator extends View {

	private static final int TAB_COUNT = 3;
	private static final int BAR_COLOR = 0xFF0DB09B;

	private final Paint paint = new Paint();
	/** the bar's left edge, in tab widths (0 .. TAB_COUNT - 1) */
	private float offset;
	private ValueAnimator animator;

	public LineBarIndicator(Context context) {
		this(context, null);
	}

	public LineBarIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(BAR_COLOR);
		paint.setStyle(Paint.Style.FILL);
	}

	public void setPosition(int index) {
		// Out-of-range indexes are ignored and the bar stays where it is.
		if (index < 0 || index >= TAB_COUNT) {
			return;
		}
		if (animator != null) {
			animator.cancel();
		}
		// Starts from the current offset, so a call made mid-slide continues from where the bar is
		// instead of jumping. The cancel above stops the old animator first.
		animator = ValueAnimator.ofFloat(offset, index);
		animator.setDuration(200);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				offset = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float tabWidth = getWidth() / (float) TAB_COUNT;
		// Example: a 900 px wide view gives 300 px tabs, and offset 1.5 draws the bar from 450 to
		// 750.
		float left = offset * tabWidth;
		canvas.drawRect(left, 0, left + tabWidth, getHeight(), paint);
	}
}
