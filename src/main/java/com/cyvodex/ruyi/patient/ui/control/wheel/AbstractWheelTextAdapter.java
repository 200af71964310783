/*
 * Turns an indexed list of texts into single-line, centred TextViews for a wheel. Subclasses
 * supply getItemsCount and getItemText, and getItem builds or refills a view and styles it through
 * configureTextView, which subclasses can override to restyle every item.
 */
package com.cyvodex.ruyi.patient.ui.control.wheel;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Items of a WheelView: one line of text per index, shown in a TextView that configureTextView
 * styles. Subclasses give the count and the text.
 */
public abstract class AbstractWheelTextAdapter {

	/** 默认字号 (sp) */
	private static final int DEFAULT_TEXT_SIZE = 24;
	private static final int DEFAULT_TEXT_COLOR = 0xFF585858;

	protected Context context;
	private int textSize = DEFAULT_TEXT_SIZE;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	public abstract int getItemsCount();

	public abstract CharSequence getItemText(int index);

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	/**
	 * The view for item index; convertView (a TextView made here before) is reused when given.
	 */
	public View getItem(int index, View convertView) {
		// Out-of-range indexes give null, which callers must check.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		// A convertView that is not a TextView is ignored and a new one is made.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		configureTextView(view);
		CharSequence text = getItemText(index);
		view.setText(text == null ? "" : text);
		return view;
	}

	protected void configureTextView(TextView view) {
		view.setTextColor(DEFAULT_TEXT_COLOR);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		view.setLines(1);
		// This is 6 dp on each side; at density 2 that is 12 px.
		int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
		view.setPadding(padding, padding, padding, padding);
	}
}
