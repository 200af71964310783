// Working replacement for MPAndroidChart's BarLineChartBase (the app calls an obfuscated build no registry serves): the base of the line chart, holding the border and y-label settings under the obfuscated names the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class BarLineChartBase extends View {

	/** Where the chart border is drawn. */
	public enum a {
		BOTTOM
	}

	/** The y-axis labels. */
	public static class YLabels {

		int labelCount = 6;

		/** Sets how many y labels are drawn. */
		public void b(int count) {
			labelCount = count;
		}
	}

	a[] borderPositions = { a.BOTTOM };
	boolean drawBorder;
	final YLabels yLabels = new YLabels();

	public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Sets the sides the border is drawn on. */
	public void a(a[] positions) {
		borderPositions = positions;
		invalidate();
	}

	/** Draws the border or not. */
	public void p(boolean enabled) {
		drawBorder = enabled;
		invalidate();
	}

	/** The y-axis labels. */
	public YLabels M() {
		return yLabels;
	}
}
