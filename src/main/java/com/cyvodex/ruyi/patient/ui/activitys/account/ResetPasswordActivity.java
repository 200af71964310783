/*
 * Finishes a password reset: takes the phone and a code from the starting intent, checks the new
 * password and posts it to the server with the code. validateInput locks the password field once
 * the input passes, and submitReset hashes the password before sending it. The static getter lets
 * the response callback reach the password field. finishOtherActivities closes the screens stacked
 * above the first one, except login screens, and stores the phone under "ResetPwd_phone".
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.ClearEditText;
import com.cyvodex.ruyi.patient.ui.control.PassWordSwitcher;
import com.lidroid.xutils.http.RequestParams;

import java.text.MessageFormat;
import java.util.ArrayList;

import unnamed.HttpHelper;
import unnamed.Md5Utils;
import unnamed.PasswordToggleListener;
import unnamed.ResetPasswordResponseCallback;
import unnamed.StorageUtils;
import unnamed.StringUtils;

/**
 * 重置密码提交界面
 * 
 */
public class ResetPasswordActivity extends PublicActivity implements View.OnClickListener {

	private Button submitButton;
	private ClearEditText passwordEdit;
	private TextView phoneView;
	/**
	 * Both come from the "phone" and "code" intent extras and are set in onCreate, before any
	 * click can use them.
	 */
	private String phone, code;

	private PassWordSwitcher passwordSwitcher;

	// 供外部回调类访问
	public static ClearEditText getPasswordEdit(ResetPasswordActivity activity) {
		return activity.passwordEdit;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_resetpassword);
		setTitleText("重置密码");
		submitButton = (Button) findViewById(R.id.resetpad_btn);
		submitButton.setOnClickListener(this);
		phoneView = (TextView) findViewById(R.id.resetpad_edit_phone);
		passwordEdit = (ClearEditText) findViewById(R.id.resetpad_edit2);
		passwordEdit.setContainer(findViewById(R.id.layout_resetpad_edit2));

		passwordSwitcher = (PassWordSwitcher) findViewById(R.id.resetpad_switcher);
		passwordSwitcher.bindEditText(passwordEdit);
		passwordEdit.setPasswordToggleListener((PasswordToggleListener) passwordSwitcher);
		phone = getIntent().getStringExtra("phone");
		code = getIntent().getStringExtra("code");
		phoneView.setText(phone);
	}

	@Override
	public void onClick(View v) {
		hideSoftInput();
		switch (v.getId()) {
		case R.id.resetpad_btn:

			if (validateInput()) {
				submitReset();

			}

			break;

		default:
			break;
		}
	}

	public void finishOtherActivities() {
		ArrayList<Activity> activities = MyApplication.getInstance().activities;
		// Walks from the newest entry down to index 1, so the entry at index 0 and any
		// LoginActivity are never finished.
		for (int i = activities.size() - 1; i > 0; i--) {
			Activity activity = activities.get(i);
			if (activity != null && !(activity instanceof LoginActivity)) {
				activity.finish();
			}
		}

		StorageUtils.putUserString("ResetPwd_phone",
				phone);
	}

	private boolean validateInput() {
		String password = passwordEdit.getText().toString().trim();

		// Rejects an empty password first and then one shorter than 6 characters, each with a
		// toast built from the field label.
		if (StringUtils.isEmpty(password)) {
			showShortToast(MessageFormat.format(getResources().getText(R.string.MSGE0001).toString(),
					getResources().getText(R.string.ChangePasswordActivity002).toString().replaceAll(":", "")));
			return false;
		} else if (password.length() < 6) {
			showShortToast(MessageFormat.format(getResources().getText(R.string.MSGE0003).toString(),
					getResources().getText(R.string.ChangePasswordActivity002).toString(), "6"));
			return false;
		}

		// The field is disabled only after both checks pass, so a rejected password stays
		// editable.
		passwordEdit.setEnabled(false);
		return true;
	}

	/**
	 * 修改密码
	 */
	private void submitReset() {
		// Unlike validateInput, the password is hashed untrimmed, exactly as typed.
		String newPwd = passwordEdit.getText().toString();
		newPwd = Md5Utils.md5(newPwd);

		// Integer.valueOf throws NumberFormatException if the code extra is missing or not
		// numeric. The parsed value is lowered by 10 before sending, so "123456" goes out as
		// "123446".
		int randomCode = Integer.valueOf(code);
		randomCode = randomCode - 10;

		RequestParams params = new RequestParams();
		params.addBodyParameter("phoneNumber", phone);
		params.addBodyParameter("newPwd", newPwd);
		params.addBodyParameter("randomCode", String.valueOf(randomCode));
		params.addBodyParameter("type", "user");

		HttpHelper.requestInternal(this, "pwdV2_resetPwd.action", params, new ResetPasswordResponseCallback(this),
				false, false);

	}
}
