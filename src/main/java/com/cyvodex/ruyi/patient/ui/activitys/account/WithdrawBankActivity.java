/*
 * Collects a bank card holder name, card number and bank, and submits them as a withdrawal
 * account. A throttled tap on the button hides the keyboard and runs validateInput. On success it
 * hands the values to WithdrawManageZFBActivity.saveAccount with draw type 1, where
 * SaveDrawAccountResponseHandler handles the reply.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.lidroid.xutils.http.RequestParams;

import java.text.MessageFormat;

import unnamed.StringUtils;
import unnamed.ConfirmDialogs;
import unnamed.HttpHelper;
import unnamed.SaveDrawAccountResponseHandler;
import unnamed.ClickThrottle;

/**
 * 绑定银行卡
 */
public class WithdrawBankActivity extends PublicActivity implements View.OnClickListener {
	/** 银行卡持有人名称 */
	private EditText et_name;
	/** 银行卡号 */
	private EditText et_bankCard;
	/** 开户行 */
	private EditText et_bankAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_card_manager_activity);
		setTitle(R.string.BankCardManagerActivity006);
		bindViews();
	}

	private void bindViews() {
		et_name = (EditText) findViewById(R.id.name_edit);
		et_bankCard = (EditText) findViewById(R.id.bankCard_edit);
		et_bankAddress = (EditText) findViewById(R.id.bankAddress_edit);
		Button button_bank = (Button) findViewById(R.id.button_bank_card);
		button_bank.setOnClickListener(this);
	}

	/**
	 * 保存银行卡信息
	 */
	private void saveBankCard(RequestParams requestParams) {
		HttpHelper.post(this, "patient_saveDrawCashType.action", requestParams, new SaveDrawAccountResponseHandler(this));
	}

	private void placeholder() {
		if (true) {
			return;
		}

	}

	private boolean validateInput() {
		// Checks stop at the first failure; each one shows a message built from a template
		// resource with the field's label filled in by MessageFormat.
		if (StringUtils.isEmpty(et_name.getText())) {
			showShortToast(MessageFormat.format(getResources().getText(R.string.MSGE0001).toString(), getResources().getText(R.string.Authentication001).toString()));
			return false;
		}
		if (StringUtils.isEmpty(et_bankCard.getText())) {
			showShortToast(MessageFormat.format(getResources().getText(R.string.MSGE0001).toString(), getResources().getText(R.string.Authentication002).toString()));
			return false;
		}

		// The card number must pass StringUtils.isValidCardNumber and be at least 10 characters
		// long.
		if (!StringUtils.isValidCardNumber(et_bankCard.getText().toString()) || et_bankCard.getText().toString().length() < 10) {
			showShortToast(MessageFormat.format(getResources().getText(R.string.MSGE0022).toString(), getResources().getText(R.string.Authentication002).toString()));
			return false;
		}
		// The bank field is checked only after the card number has passed.
		if (StringUtils.isEmpty(et_bankAddress.getText())) {
			showShortToast(MessageFormat.format(getResources().getText(R.string.MSGE0001).toString(), getResources().getText(R.string.Authentication003).toString()));
			return false;
		}
		return true;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.button_bank_card:

			// ClickThrottle drops rapid repeat taps, so one tap submits at most once.
			if (!ClickThrottle.isTooFrequent()) {
				hideSoftInput();
				if (validateInput()) {
					// Argument mapping: the bank field becomes openBank, the card number becomes
					// account and the holder name becomes openUser; 1 marks a bank card.
					WithdrawManageZFBActivity.saveAccount(this, et_bankAddress.getText().toString(), et_bankCard.getText().toString(), et_name.getText().toString(), 1);
				}
			}
			break;

		default:
			break;
		}

	}
}
