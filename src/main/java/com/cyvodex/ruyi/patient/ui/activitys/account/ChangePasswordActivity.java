/*
 * Lets the signed-in user change their password. onCreate binds the old, new and confirm fields
 * and hands a click listener this activity. The static validateForm and submitForm give other
 * classes access to the private check and send steps. isFormValid checks the fields in a fixed
 * order and compares the MD5 of the old password with the "password" stored in the "userInfo"
 * preferences. sendPasswordChange posts the user id and the hashed new password as JSON to
 * "user_updatePwd.action".
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.lidroid.xutils.http.RequestParams;

import java.text.MessageFormat;

import unnamed.ChangePasswordCallback;
import unnamed.ChangePasswordClickListener;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.Md5Utils;
import unnamed.StringUtils;
import unnamed.AppConstants;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends PublicActivity {
	private EditText oldPwdEdit;// 旧密码输入框
	private EditText newPwdEdit;// 新密码输入框
	private EditText confirmPwdEdit;// 确认密码输入框
	private Button submitButton;// 确认按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_changepwd);
		setTitle(R.string.ChangePasswordActivity005);

		oldPwdEdit = (EditText) findViewById(R.id.old_pwd);
		newPwdEdit = (EditText) findViewById(R.id.new_pwd);
		confirmPwdEdit = (EditText) findViewById(R.id.confirm_new_pwd);
		submitButton = (Button) findViewById(R.id.submit_change);

		// Click handling lives in a separate class that receives this activity and reaches the
		// private steps through the static methods at the end of the class.
		submitButton.setOnClickListener(new ChangePasswordClickListener(this));
	}

	/**
	 * 验证表单有效性
	 *
	 * @return 指明表单内容是否有效的布尔值
	 */
	private boolean isFormValid() {
		// The texts are not trimmed, so a value of only spaces counts as filled in, and its spaces
		// are hashed or counted as they are.
		String oldPwd = oldPwdEdit.getText().toString();
		String newPwd = newPwdEdit.getText().toString();
		String confirmPwd = confirmPwdEdit.getText().toString();

		// Only the first failing check shows a toast. MSGE0001 is a pattern that gets the label of
		// the empty field.
		if (StringUtils.isEmpty(oldPwd)) {
			this.showShortToast(MessageFormat.format(
					getResources().getText(R.string.MSGE0001).toString(),
					getResources().getText(R.string.ChangePasswordActivity001)
							.toString()));
		} else if (StringUtils.isEmpty(newPwd)) {
			this.showShortToast(MessageFormat.format(
					getResources().getText(R.string.MSGE0001).toString(),
					getResources().getText(R.string.ChangePasswordActivity002)
							.toString()));
		} else if (StringUtils.isEmpty(confirmPwd)) {
			this.showShortToast(MessageFormat.format(
					getResources().getText(R.string.MSGE0001).toString(),
					getResources().getText(R.string.ChangePasswordActivity003)
							.toString()));
		} else {
			// If no password is saved, the default empty string is compared against the hash, so
			// the old-password check fails.
			SharedPreferences prefs = getSharedPreferences("userInfo",MODE_PRIVATE);

			oldPwd = Md5Utils.md5(oldPwd);

			// The comparison is between hashes, so the saved value must be stored already hashed
			// with the same Md5Utils.md5.
			if (!prefs.getString("password", "")
					.equals(oldPwd)) { // 当前输入的旧密码与保存的密码不一致
				this.showShortToast(MessageFormat.format(
						getResources().getText(R.string.MSGE4011).toString(),
						getResources().getText(
								R.string.ChangePasswordActivity001).toString()));
			} else if (newPwd.length() < 6) {
				this.showShortToast(MessageFormat.format(
						getResources().getText(R.string.MSGE0003).toString(),
						getResources()
								.getText(R.string.ChangePasswordActivity002)
								.toString(), "6"));
			} else if (!newPwd.equals(confirmPwd)) {
				this.showShortToast("两次输入的新密码不相同"); // 新密码与确认密码不一致
			} else {
				return true;
			}
		}

		return false;
	}

	/**
	 * 发送修改密码消息给服务器
	 */
	private void sendPasswordChange() {
		// The field is read again here, so this relies on it being unchanged since isFormValid
		// passed.
		String newPassword = newPwdEdit.getText().toString();
		newPassword = Md5Utils.md5(newPassword);

		// Only the id and password are set. Every other User field keeps the value a new User has.
		User user = new User();
		user.setId(AppConstants.getUser().getId());
		user.setPassword(newPassword);

		RequestParams params = new RequestParams();
		String userJson = GsonUtil.createDefaultGson().toJson(user);
		// The callback also receives the same hashed password that is sent here.
		params.addBodyParameter("userJson", userJson);

		// 向服务器发送请求
		HttpHelper.requestWithCallback(this, "user_updatePwd.action", params,
				new ChangePasswordCallback(this, newPassword));
	}

	public static boolean validateForm(ChangePasswordActivity activity) {
		return activity.isFormValid();
	}

	public static void submitForm(ChangePasswordActivity activity) {
		activity.sendPasswordChange();
	}
}
