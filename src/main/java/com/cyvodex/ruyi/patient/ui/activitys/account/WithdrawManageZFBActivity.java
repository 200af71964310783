/*
 * Binds an Alipay account for withdrawals and also provides saveAccount, the shared submit path
 * that the bank card screen uses too. onClick validates the account and its repeat entry, then
 * calls saveAccount with draw type 2. saveAccount packs the four fields into one JSON string and
 * posts it.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpHelper;
import unnamed.SaveDrawAccountResponseHandler;
import unnamed.StringUtils;

public class WithdrawManageZFBActivity extends PublicActivity implements View.OnClickListener {

	private EditText accountEdit;
	private EditText confirmAccountEdit;
	private Button saveBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_zhifubao);
		setTitle("支付宝管理");
		bindViews();
	}

	private void bindViews() {
		accountEdit = (EditText) findViewById(R.id.et_zhifubao_account);
		confirmAccountEdit = (EditText) findViewById(R.id.et_zhifubao_account_again);
		saveBtn = (Button) findViewById(R.id.btn_save);
		saveBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:
			String account = accountEdit.getText().toString();
			String accountAgian = confirmAccountEdit.getText().toString();
			// Checks run in order; each failure shows a toast and breaks out of the switch, so no
			// request is sent.
			if (TextUtils.isEmpty(account)) {
				showShortToast("请输入支付宝账号");
				break;
			}
			if (TextUtils.isEmpty(accountAgian)) {
				showShortToast("请再次输入支付宝账号");
				break;
			}
			// Only the first entry is checked for format (email or mobile number); the repeat
			// entry just has to equal it.
			if (!StringUtils.isEmail(account) && !StringUtils.isMobileNumber(account)) {
				showShortToast("请输入正确的支付宝账号");
				break;
			}
			if (account.equals(accountAgian)) {
				// openBank and openUser are sent empty for an Alipay account.
				saveAccount(WithdrawManageZFBActivity.this, "", account, "", 2);
			} else {
				showShortToast("两次输入不一致");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * drawType 1 为 银行卡，2为支付宝
	 * 
	 */
	public static void saveAccount(Activity context, String openBank, String account, String openUser, int drawType) {
		RequestParams requestParams = new RequestParams();
		// Example for a bank card:
		// {"openBank":bank,"account":card,"openUser":name,"drawType":"1"}; drawType is sent as a
		// string.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("openBank", openBank); // 开户银行
			jsonObject.put("account", account);// 银行账号
			jsonObject.put("openUser", openUser);// 开户卡人
			jsonObject.put("drawType", String.valueOf(drawType));// 绑定卡类型
		} catch (JSONException e) {
			// A JSONException is only printed; the request still goes out with whatever keys were
			// added.
			e.printStackTrace();
		}
		requestParams.addBodyParameter("drawCashJson", jsonObject.toString());
		// showLoading is a static flag on HttpHelper and is set before every post from here.
		HttpHelper.showLoading = true;
		HttpHelper.post(context, "patient_saveDrawCashType.action", requestParams, new SaveDrawAccountResponseHandler(context));
	}
}
