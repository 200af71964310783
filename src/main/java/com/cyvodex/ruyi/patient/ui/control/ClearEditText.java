/*
 * An EditText that shows a clear icon in its right compound-drawable slot only while it has focus
 * and holds text, and empties itself when a touch ends over that icon. Focus changes and text
 * changes both go through setClearVisible, which also reports each show or hide to an optional
 * PasswordToggleListener. An optional container view gets a highlighted or gray line background as
 * focus comes and goes, and so does its first child when that child is a TextView.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;

import unnamed.PasswordToggleListener;

public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
	private Drawable clearIcon;
	/**
	 * Cached by onFocusChange so that onTextChanged shows the icon only while focused; text set
	 * while unfocused leaves it hidden.
	 */
	private boolean hasFocus;
	private View container;
	private PasswordToggleListener passwordToggleListener;
	public View getContainer() {
		return container;
	}
	public void setContainer(View container) {
		this.container = container;
	}

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defstyle) {
		super(context, attrs, defstyle);
		initView();
	}

	/**
	 * The listener (a PassWordSwitcher) is told each time the clear icon is shown or hidden.
	 */
	public void setPasswordToggleListener(PasswordToggleListener listener) {
		this.passwordToggleListener = listener;
	}

	/**
	 * Replaces the stored icon only; an icon already showing stays until setClearVisible(true)
	 * runs again.
	 */
	public void setClearIcon(int resId) {
		this.clearIcon = getResources().getDrawable(resId);
		this.clearIcon.setBounds(0, 0, this.clearIcon.getIntrinsicWidth(),
				clearIcon.getIntrinsicHeight());
	}

	private void initView() {
		// A right drawable given in XML becomes the icon; otherwise delete_selector is used.
		// Bounds must be set because setCompoundDrawables draws with the drawable's existing
		// bounds.
		this.clearIcon = getCompoundDrawables()[2];
		if (this.clearIcon == null) {
			this.clearIcon = getResources().getDrawable(
					R.drawable.delete_selector);
		}
		this.clearIcon.setBounds(0, 0, this.clearIcon.getIntrinsicWidth(),
				clearIcon.getIntrinsicHeight());
		setClearVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	/**
	 * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度 -
	 * 图标到控件右边的间距 - 图标的宽度 和 EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The slot is null while the icon is hidden, so taps there do nothing then.
			if (getCompoundDrawables()[2] != null) {
				// getTotalPaddingRight includes the icon width and drawable padding. For example,
				// width 600, padding 20, icon 48 and gap 8 give the hit range 524 < x < 580.
				if ((event.getX() > getWidth() - getTotalPaddingRight())
						&& (event.getX() < getWidth() - getPaddingRight())) {
					this.setText("");
				}
			}
		}
		// The event still reaches super so normal cursor and focus handling runs.
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The container must be a ViewGroup or this cast throws.
		View t = null;if (container!=null) {
			t = ((ViewGroup) container).getChildAt(0);	
		}
		this.hasFocus = hasFocus;
		if (hasFocus) {
			setClearVisible(getText().length() > 0 ? true : false);
			if (container!=null) {
				container.setBackgroundResource(R.drawable.input_textview_line);
			}
			if (t!=null&&t instanceof TextView) {
				t.setBackgroundResource(R.drawable.input_textview_line);
			}
		} else {
			setClearVisible(false);
			if (container!=null) {
				container.setBackgroundResource(R.drawable.input_textview_grayline);
			}
			if (t!=null&&t instanceof TextView) {
				t.setBackgroundResource(R.drawable.input_textview_grayline);
			}
		}
	}

	protected void setClearVisible(boolean visible) {
		Drawable right = (visible) ? this.clearIcon : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
		if (passwordToggleListener != null) {
			passwordToggleListener.onClearVisibilityChanged(visible);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (this.hasFocus) {
			setClearVisible(s.length() > 0);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
