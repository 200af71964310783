/*
 * Reports the soft keyboard opening and closing to one listener by watching the layout's own
 * height changes in onSizeChanged, for windows that resize with the keyboard.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout that tells whether the soft keyboard is shown: with adjustResize the layout shrinks
 * by the keyboard's height when it opens and grows back when it closes. A height change of less
 * than a quarter of the screen (a title bar, a panel) is not taken for the keyboard.
 */
public class InputMethodRelativeLayout extends RelativeLayout {

	private OnSoftInputListener onSoftInputListener;

	public InputMethodRelativeLayout(Context context) {
		super(context);
	}

	public InputMethodRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InputMethodRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * There is one listener: a new one replaces the old, and null turns reports off.
	 */
	public void setOnSoftInputListener(OnSoftInputListener listener) {
		onSoftInputListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The first layout (oldh 0) and rotations (width changed) are no keyboard change.
		if (onSoftInputListener == null || oldh == 0 || w != oldw) {
			return;
		}
		// Example: on a 1920 px tall screen the threshold is 480 px. A shrink from 1700 to 900 px
		// reports shown, and growing back by 800 px reports hidden. A change of exactly the
		// threshold reports nothing.
		int threshold = getResources().getDisplayMetrics().heightPixels / 4;
		if (oldh - h > threshold) {
			onSoftInputListener.onSoftKeyboardStateChanged(true);
		} else if (h - oldh > threshold) {
			onSoftInputListener.onSoftKeyboardStateChanged(false);
		}
	}

	public interface OnSoftInputListener {
		void onSoftKeyboardStateChanged(boolean visible);
	}
}
