/*
 * Wraps an inflated EditText and a counter TextView, caps input with a LengthFilter, and shows the
 * counter as max/remaining after every text change. setMaxLength swaps in a new filter, and
 * getText returns the trimmed content.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;

public class CountNumEditText extends RelativeLayout implements TextWatcher {
	private EditText editText;
	private TextView countView;
	private InputFilter[] filters;
	/**
	 * Default cap of 100 characters until setMaxLength is called.
	 */
	private int maxLength = 100;

	public CountNumEditText(Context context) {
		super(context);
		initView(context);
	}

	public CountNumEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CountNumEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * The counter label keeps the old max until the next text change redraws it.
	 */
	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
		filters = new InputFilter[] { new InputFilter.LengthFilter(
				this.maxLength) };
		editText.setFilters(filters);

	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(
				R.layout.controll_countnum_edittext, this, true);
		this.editText = (EditText) findViewById(R.id.edt_suggest_describe);
		this.countView = (TextView) findViewById(R.id.count);
		editText.addTextChangedListener(this);
		// Starts as max/max, meaning every character is still available.
		countView.setText(maxLength + "/" + maxLength);
		this.filters = new InputFilter[] { new InputFilter.LengthFilter(
				this.maxLength) };
		editText.clearFocus();
		editText.setFilters(filters);
	}

	/**
	 * Trimmed, so its length can be shorter than the count the counter is based on.
	 */
	public String getText() {
		return editText.getText().toString().trim();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// For example, max 100 with 30 characters typed shows "100/70".
		countView.setText(maxLength + "/" + (maxLength - s.length()));
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
