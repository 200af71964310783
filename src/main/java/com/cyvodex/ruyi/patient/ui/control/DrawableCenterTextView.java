/*
 * Centers a left compound drawable together with its text by shifting the canvas before TextView
 * draws.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * <p>Description: 使文本和drawable组合在一起能居中显示的TextView</p>
 */
public class DrawableCenterTextView extends TextView {

	public DrawableCenterTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawableCenterTextView(Context context) {
		super(context);
	}

	// 让文字和左侧图标一起居中
	@Override
	protected void onDraw(Canvas canvas) {
		Drawable[] drawables = getCompoundDrawables();
		if(drawables != null){
			Drawable drawable = drawables[0];
			if(drawable != null){
				float textWidth = getPaint().measureText(getText().toString());
				int drawablePadding = getCompoundDrawablePadding();
				int drawableWidth = drawable.getIntrinsicWidth();
				float bodyWidth = textWidth + drawableWidth + drawablePadding;
				// Shifts by half the free width. For example, view 300, text 100, icon 40 and
				// padding 10 give bodyWidth 150, so the shift is 75. The text is measured as one
				// line, and this centers only when the content starts at the left edge.
				canvas.translate((getWidth() - bodyWidth) / 2, 0);
			}
		}
		super.onDraw(canvas);
	}

}
