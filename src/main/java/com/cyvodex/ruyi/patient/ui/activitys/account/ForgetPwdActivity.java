/*
 * First step of password recovery. The user enters a phone number, checkPhone validates it, and
 * sendCode posts it to "pwdV2_sendCode.action" with type "user", passing the number on to
 * ForgetPwdSendCodeCallback. A 60-second resend wait is kept across visits. onStart reads
 * "lastsendtime" from the "forgetpsd" preferences and, if fewer than 60 seconds have passed,
 * starts a Timer that runs ForgetPwdCountdownTask once a second. The seconds left live in the
 * static countdownSeconds, which the task and ForgetPwdCountdownHandler reach through the static
 * accessors. onStop cancels the timer.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.ClearEditText;
import com.lidroid.xutils.http.RequestParams;

import java.text.MessageFormat;
import java.util.Timer;

import unnamed.ForgetPwdCountdownHandler;
import unnamed.ForgetPwdCountdownTask;
import unnamed.ForgetPwdSendCodeCallback;
import unnamed.HttpHelper;
import unnamed.StringUtils;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends PublicActivity implements View.OnClickListener {

	private ClearEditText phoneEdit;// 手机号输入框
	private Button confirmButton;// 确认按钮
	/**
	 * A new Timer is made on every startCountdown call and cancelled in onStop.
	 */
	public Timer countdownTimer;// 计时器
	/**
	 * Static, so the value is shared by every instance and survives recreation of the activity.
	 */
	private static int countdownSeconds = 60;// 倒计时的秒数

	@SuppressLint("HandlerLeak")
	private Handler handler = new ForgetPwdCountdownHandler(this);

	public static ClearEditText getPhoneEdit(ForgetPwdActivity activity) {
		return activity.phoneEdit;
	}

	public static Button getConfirmButton(ForgetPwdActivity activity) {
		return activity.confirmButton;
	}

	public static Handler getHandler(ForgetPwdActivity activity) {
		return activity.handler;
	}

	public static int setCountdownSeconds(int seconds) {
		return countdownSeconds = seconds;
	}

	public static int decrementCountdownSeconds() {
		// Post-decrement returns the value before the step: at 60 it returns 60 and leaves 59.
		return countdownSeconds--;
	}

	public static int getCountdownSeconds() {
		return countdownSeconds;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_forgetpwd);
		setTitleText("忘记密码");

		confirmButton = (Button) findViewById(R.id.confirm);
		confirmButton.setOnClickListener(this);
		phoneEdit = (ClearEditText) findViewById(R.id.get_back_pwd);
		phoneEdit.setContainer(findViewById(R.id.layout_get_back_pwd));
	}

	@Override
	public void onClick(View v) {
		hideSoftInput();
		switch (v.getId()) {
		case R.id.confirm:

			if (checkPhone()) {
				sendCode();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 校验用户输入的手机号是否有效
	 *
	 * @return 指明输入的手机号是否有效的布尔值
	 */
	private boolean checkPhone() {

		// Only the ends are trimmed here. sendCode also removes inner spaces before sending.
		String phone = phoneEdit.getText().toString().trim(); // 输入框输入的是手机号

		if (StringUtils.isEmpty(phone)) {
			showShortToast(MessageFormat.format(
					getResources().getText(R.string.MSGE0001).toString(),
					getResources().getText(R.string.RegisterActivity001)
							.toString().replaceAll(":", "")));
		} else if (!StringUtils.isMobileNumber(phone)) {
			showShortToast(MessageFormat.format(
					getResources().getText(R.string.MSGE4006).toString(), phone));

		} else {
			// The number is locked once it is valid, so it cannot change between the check and the
			// request. Nothing in this class unlocks it.
			phoneEdit.setEnabled(false);
			return true;
		}

		return false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		SharedPreferences prefs = getSharedPreferences("forgetpsd",
				MODE_PRIVATE);
		// Prefills the last saved user when there is one.
		String user = prefs.getString("user", "");
		if (!TextUtils.isEmpty(user)) {
			phoneEdit.setText(user);
		}

		long lastSendTime = prefs.getLong("lastsendtime", 0);
		// Integer division rounds down. If the code was sent 20.9 s ago, timePassed is 20 and the
		// countdown resumes at 40. If no code was ever sent, lastSendTime is 0, timePassed is huge
		// and no countdown starts.
		long timePassed = (System.currentTimeMillis() - lastSendTime) / 1000;

		if (timePassed < 60) {
			this.startCountdown();
			countdownSeconds = (int) (60 - timePassed);
			// Calling handleMessage directly runs it at once on this thread with what=1, instead
			// of going through the message queue.
			handler.handleMessage(handler.obtainMessage(1));
		}
	}

	@Override
	public void onStop() {
		super.onStop();

		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
	}

	/**
	 * 开始每秒一次的倒计时
	 */
	private void startCountdown() {
		ForgetPwdCountdownTask forgetPwdCountdownTask = new ForgetPwdCountdownTask(this);
		countdownTimer = new Timer();
		// No initial delay, then one run every 1000 ms.
		countdownTimer.schedule(forgetPwdCountdownTask, 0, 1000);

	}

	/**
	 * 发送验证码
	 */
	private void sendCode() {
		String phone = phoneEdit.getText().toString().trim().replaceAll(" ", "");

		RequestParams params = new RequestParams();
		params.addBodyParameter("phoneNumber", phone);
		params.addBodyParameter("type", "user");
		// Disabled so the request cannot be sent twice while it is in flight.
		confirmButton.setEnabled(false);

		HttpHelper.requestInternal(ForgetPwdActivity.this, "pwdV2_sendCode.action", params, new ForgetPwdSendCodeCallback(this, phone),
				false, false);
	}
}
