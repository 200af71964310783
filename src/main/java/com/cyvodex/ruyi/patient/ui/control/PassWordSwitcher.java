/*
 * Toggles a bound EditText between masked and plain text on each tap. It labels itself 显示 while
 * masked and 隐藏 while plain, and shows or hides itself when the PasswordToggleListener callback
 * arrives.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.PasswordToggleListener;

/**
 * 密码显示/隐藏开关. A tap switches the bound password field between hidden and plain text. The
 * switch shows only while the field shows its clear icon (focused and not empty), which the field
 * reports through PasswordToggleListener.
 */
public class PassWordSwitcher extends TextView implements PasswordToggleListener, View.OnClickListener {

	private EditText editText;
	private boolean passwordShown = false;

	public PassWordSwitcher(Context context) {
		this(context, null);
	}

	public PassWordSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setClickable(true);
		setOnClickListener(this);
		// Starts hidden. INVISIBLE keeps its space, so nothing around it moves when it appears.
		setVisibility(View.INVISIBLE);
		updateText();
	}

	public void bindEditText(EditText editText) {
		this.editText = editText;
		// Binding always starts masked, whatever the previous field showed.
		passwordShown = false;
		editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		updateText();
	}

	@Override
	public void onClick(View v) {
		// Taps before bindEditText do nothing.
		if (editText == null) {
			return;
		}
		passwordShown = !passwordShown;
		// HideReturnsTransformationMethod shows the characters as typed.
		editText.setTransformationMethod(passwordShown ? HideReturnsTransformationMethod.getInstance()
				: PasswordTransformationMethod.getInstance());
		// Changing the transformation puts the cursor at the start; keep it after the last char.
		editText.setSelection(editText.getText().length());
		updateText();
	}

	@Override
	public void onClearVisibilityChanged(boolean visible) {
		// If the switch is hidden while the password is shown, the field keeps showing plain text.
		setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	private void updateText() {
		setText(passwordShown ? "隐藏" : "显示");
	}
}
