/*
 * Second step of password recovery. It shows the phone number from the "phone" extra and checks
 * the typed code against the "code" extra from the previous screen. On a match it opens
 * ResetPasswordActivity with both values. An SmsBroadcastReceiver registered for incoming SMS
 * reports back through onResult and fills the code field. The receiver is unregistered in
 * onDestroy.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.broadcast.SmsBroadcastReceiver;
import com.cyvodex.ruyi.patient.ui.control.ClearEditText;

import java.text.MessageFormat;

import unnamed.ResultCallback;
import unnamed.StringUtils;

/**
 * 校验验证码界面
 */
public class ForgetPwdLevelTwoActivity extends PublicActivity implements
		ResultCallback, View.OnClickListener {
	private ClearEditText codeEdit;// 验证码输入框
	private Button confirmButton;// 确认按钮
	private String phoneNumber;// 要找回密码的手机号
	/**
	 * The expected code comes from the intent, and the match is checked only against it on the
	 * device.
	 */
	private String verifyCode;// 验证码
	private TextView phoneText;// 用来显示手机号的文本框
	private SmsBroadcastReceiver smsReceiver;// 短信接收器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_forgetpwdleveltwo);
		setTitleText("忘记密码");

		confirmButton = (Button) findViewById(R.id.confirm);
		confirmButton.setOnClickListener(this);
		phoneText = (TextView) findViewById(R.id.get_back_pwd);
		codeEdit = (ClearEditText) findViewById(R.id.get_back_code);
		codeEdit.setContainer(findViewById(R.id.layout_get_back_code));

		phoneNumber = getIntent().getStringExtra("phone");// 获取要找回密码的手机号
		verifyCode = getIntent().getStringExtra("code");// 获取验证码

		// 显示手机号
		phoneText.setText(phoneNumber);

		// 自动获取验证码
		smsReceiver = new SmsBroadcastReceiver(this);
		IntentFilter localIntentFilter = new IntentFilter();
		// Maximum priority puts this receiver as early as possible for the ordered SMS broadcast.
		localIntentFilter.setPriority(Integer.MAX_VALUE);
		localIntentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		localIntentFilter.addCategory(Intent.CATEGORY_DEFAULT);
		// Registered in onCreate and paired with the unregister in onDestroy, so the receiver
		// lives exactly as long as this activity.
		registerReceiver(smsReceiver, localIntentFilter);
	}

	@Override
	public void onClick(View v) {
		hideSoftInput();
		switch (v.getId()) {
		case R.id.confirm:
			if (validateCode()) {
				Intent intent = new Intent(ForgetPwdLevelTwoActivity.this,
						ResetPasswordActivity.class);
				intent.putExtra("phone", phoneNumber);
				intent.putExtra("code", verifyCode);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 校验输入的验证码
	 */
	private boolean validateCode() {
		// The comparison is exact and case-sensitive. If the "code" extra was missing, verifyCode
		// is null, equals returns false, and every code is rejected.
		String code = codeEdit.getText().toString().trim();

		if (StringUtils.isEmpty(code)) {
			this.showShortToast(MessageFormat.format(this.getResources().getText(R.string.MSGE0001).toString(),
					this.getResources().getText(R.string.RegisterActivity011).toString().replaceAll(":", "")));
		} else if (!code.equals(verifyCode)) {
			showShortToast("验证码不正确");
		} else {
			// The field stays disabled after a match, so coming back to this screen shows it
			// locked.
			codeEdit.setEnabled(false);
			return true;
		}

		return false;
	}

	@Override
	protected void onDestroy() {
		if (smsReceiver != null) {
			this.unregisterReceiver(smsReceiver);
		}

		super.onDestroy();
	}

	@Override
	public void onResult(String text) {
		// The text the receiver passes replaces whatever is in the field. The user still has to
		// press confirm.
		codeEdit.setText(text);
	}
}
