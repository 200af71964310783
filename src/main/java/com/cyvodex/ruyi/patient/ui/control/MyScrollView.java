/*
 * Adds nothing to ScrollView. All three constructors pass straight through, so it can be created
 * in code or inflated from XML, with or without a default style.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll container of the hot group chat search results (shown or hidden with the result count).
 * It scrolls as a plain ScrollView; the callers need nothing more.
 */
public class MyScrollView extends ScrollView {

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
