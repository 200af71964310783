/*
 * Overrides the height measure spec with AT_MOST and a huge size, so the layout measures its full
 * content height whatever height its parent offers.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ChatLinearLayout extends LinearLayout {

	public ChatLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChatLinearLayout(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// (1 << 29) - 1 is far above any screen size and still fits in the size bits of a
		// MeasureSpec.
		heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 29) - 1,
				View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}
}
