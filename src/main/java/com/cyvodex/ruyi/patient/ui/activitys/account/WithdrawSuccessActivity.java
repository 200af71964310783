/*
 * Confirmation screen after a withdrawal. The title back, the button and the system back all go
 * through finishWithResult, so the caller receives RESULT_OK on every exit.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

/** 提现成功*/
public class WithdrawSuccessActivity extends PublicActivity implements View.OnClickListener {
	/**
	 * Holds btn_back and, inside this class, hides the inherited field of the same name.
	 */
	private Button backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_success);

		initViews();
	}

	private void initViews() {
		setTitle("提现成功");

		backButton = (Button) findViewById(R.id.btn_back);

		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finishWithResult();
			break;
		case R.id.btn_back:
			finishWithResult();
			break;
		default:
			break;
		}
	}

	private void finishWithResult() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onBackPressed() {
		finishWithResult();
	}
}
