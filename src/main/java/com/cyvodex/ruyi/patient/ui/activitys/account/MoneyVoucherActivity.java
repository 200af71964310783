/*
 * Lets a user claim a cash voucher by entering a ruyi number: the cancel button closes the screen,
 * and the receive button, after rejecting an empty field, posts the text as ruyiNum to the coupon
 * endpoint, with MoneyVoucherCallback handling the reply.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.lidroid.xutils.http.RequestParams;

import unnamed.HttpHelper;
import unnamed.MoneyVoucherCallback;
import unnamed.StringUtils;

public class MoneyVoucherActivity extends PublicActivity implements
		View.OnClickListener {

	private EditText codeEdit;
	private Button cancelButton;
	private Button receiveButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_voucher);
		codeEdit = (EditText) findViewById(R.id.edit_voucher_ruyicode);
		cancelButton = (Button) findViewById(R.id.btn_voucher_no);
		receiveButton = (Button) findViewById(R.id.btn_voucher_receive);
		cancelButton.setOnClickListener(this);
		receiveButton.setOnClickListener(this);
		this.setTitleText("领取现金券");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_voucher_no:
			finish();
			break;
		case R.id.btn_voucher_receive:
			// Only emptiness is checked; anything else is sent exactly as typed.
			if (StringUtils.isEmpty(codeEdit.getText().toString()))
				showShortToast("如医号不能为空!");
			else
				receiveCoupon();
			break;
		}
	}

	/**
	 * The text is read again here and is not trimmed, so surrounding spaces reach the server
	 * unchanged.
	 */
	private void receiveCoupon() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("ruyiNum", codeEdit.getText().toString());
		HttpHelper.requestInternal(this, "accountRecord_receiveCoupon.action",
				params, new MoneyVoucherCallback(this), false, false);
	}
}
