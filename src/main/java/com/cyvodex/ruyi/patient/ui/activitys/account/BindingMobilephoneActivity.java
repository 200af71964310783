/*
 * Lets the user change, or bind for the first time, the account's phone number: enter a number,
 * ask for an SMS code, enter the code and confirm. A resend countdown runs on a Timer with a
 * CountdownTask3. The task and a CountdownHandler2 get this activity and reach its private fields
 * through the static accessors. The send time is read from the "login" preferences, so reopening
 * the screen resumes the wait. An SMS receiver registered in onCreate and unregistered in
 * onDestroy gets this activity as its ResultCallback.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.broadcast.SmsBroadcastReceiver;
import com.cyvodex.ruyi.patient.ui.control.ClearEditText;
import com.lidroid.xutils.http.RequestParams;

import java.text.MessageFormat;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppHelper;
import unnamed.AppConstants;
import unnamed.BindMobileCodeCallback;
import unnamed.BindingResponseCallback;
import unnamed.BindingRetryTask;
import unnamed.ConfirmDialogs;
import unnamed.CountdownHandler2;
import unnamed.CountdownTask3;
import unnamed.HttpHelper;
import unnamed.MobilePhoneBindCallback;
import unnamed.ReplyNotifier;
import unnamed.ResultCallback;
import unnamed.StringUtils;

/**
 * 更换绑定手机操作
 */

@SuppressLint("ResourceAsColor")
public class BindingMobilephoneActivity extends PublicActivity implements
		ResultCallback,View.OnClickListener {

	private Button confirmButton;// 确认按钮
	private ClearEditText phoneEdit;// 手机号
	private ClearEditText codeEdit;// 验证码
	private TextView codeText;// 验证文字

	TimerTask timerTask;
	public Timer timer;
	private SmsBroadcastReceiver smsReceiver;
	public SharedPreferences preferences;
	private TextView warnText;
	/**
	 * Seconds left before another code may be requested; cancelCountdown resets it to 60.
	 */
	private int countdown = 60; 
	@SuppressLint("HandlerLeak")
	private Handler handler = new CountdownHandler2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_binding_mobilephone);
		setTitleText("换绑手机");
		codeText = (TextView) findViewById(R.id.txt_code);
		codeText.setOnClickListener(this);
		confirmButton = (Button) findViewById(R.id.btn_confirm_bind);
		confirmButton.setOnClickListener(this);
		phoneEdit = (ClearEditText) findViewById(R.id.binding_dianhua_edt);
		phoneEdit.setContainer(findViewById(R.id.layout_login_dianhua));
		codeEdit = (ClearEditText) findViewById(R.id.edt_code);
		codeEdit.setContainer(findViewById(R.id.layout_code));
		
		//给sms广播接收器注册一个自定义的intent-filter
		smsReceiver = new SmsBroadcastReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		// The highest possible priority puts this receiver first among ordered receivers of
		// incoming SMS broadcasts.
		intentFilter.setPriority(Integer.MAX_VALUE);
		intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
    	intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
		//注册广播接收器
		registerReceiver(smsReceiver, intentFilter);
		
		//未绑定手机提示内容控件
		warnText = (TextView) findViewById(R.id.tv_warm_prompt);
		// The hint is hidden when the user description is non-empty and shown otherwise;
		// submitBinding branches on the same check.
		if (!StringUtils.isEmpty(AppConstants.getUser().getDescription())) {
			warnText.setVisibility(View.GONE);
		}else{
			warnText.setVisibility(View.VISIBLE);
		}
		
		preferences = BindingMobilephoneActivity
				.this.getSharedPreferences("login", Context.MODE_PRIVATE);
		String telePhoneNumber = preferences.getString("telePhoneNumber", "");
		phoneEdit.setText(telePhoneNumber);
		// 间隔60秒在在验证码
		long lastTime = preferences.getLong("lastTime", 0);
		// Sent 15 s ago gives left 15 and a countdown of 45. With no stored time (0), left is huge
		// and no countdown starts.
		long left = (System.currentTimeMillis() - lastTime) / 1000;
		if (left < 60) {
			countdown = (int) (60 - left);
			startCountdown();
		}
		// A cached number is cleared from preferences once the last send is over a day (86400 s)
		// old, though the field above already shows it.
		if (!StringUtils.isEmpty(telePhoneNumber) && left > 86400) {// 清空电话号码缓存
			preferences.edit().putString("telePhoneNumber", "").commit();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.txt_code:// 短信验证码
			requestVerifyCode();
			break;
		case R.id.btn_confirm_bind:// 换绑手机确认按钮
			// Only the phone number is validated before submitting.
			if (validatePhone()) {
				submitBinding();
			}
			break;

		default:
			break;
		}
	}

	private void submitBinding() {
		// Spaces anywhere are removed, e.g. " 12 34 " becomes "1234".
		String phonenumber = phoneEdit.getText().toString().trim().replaceAll(" ", "");
		String verifyCode = codeEdit.getText().toString().trim().replaceAll(" ", "");
		final RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("phoneNumber", phonenumber);
		requestParams.addBodyParameter("verifyCode", verifyCode);
		//判断是否是已绑定手机或未绑定手机，更换绑定手机操作
		if (!StringUtils.isEmpty(AppConstants.getUser().getDescription())) {
			submitPhoneUpdate(requestParams);
		} else {
			ConfirmDialogs.showBindingConfirm(this,
					"修改手机后，登录账号为新手机号。确认修改?", "确认", "取消",
					new BindingRetryTask(this, phonenumber, requestParams));
		}
	}

	/**
	 * Variant whose callback also gets the new number; outside code reaches it through
	 * submitPhoneUpdateFor.
	 */
	private void submitPhoneUpdate(String phonenumber, RequestParams params) {
		HttpHelper.requestWithCallback(this,
				"user_updPhone.action", params, new BindingResponseCallback(this, phonenumber));
	}

	private void submitPhoneUpdate(RequestParams params) {
		HttpHelper.requestWithCallback(this,
				"user_updPhone.action", params, new MobilePhoneBindCallback(this));
	}

	private void clearAccountData() {
		((MyApplication) getApplicationContext()).setInitialized(false);
		ReplyNotifier.cancelNotification();
		AppHelper.clearState(this);
		AppConstants.setUser((User) null);
		AppConstants.syncFlag = false;
		getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
				.remove("description").remove("password").commit();
	}

	private boolean validatePhone() {
		String phone = phoneEdit.getText().toString().trim();
		if (StringUtils.isEmpty(phone)) {
			// The empty-input message is filled with the phone label minus its colons; the
			// invalid-number message is filled with the entered number.
			showShortToast(MessageFormat.format(getResources()
					.getText(R.string.MSGE0001).toString(),
					getResources().getText(R.string.RegisterActivity001)
							.toString().replaceAll(":", "")));
		} else if (!StringUtils.isMobileNumber(phone)) {
			showShortToast(MessageFormat.format(getResources()
					.getText(R.string.MSGE4006).toString(), phone));
		} else {
			return true;
		}
		return false;
	}

	private void requestVerifyCode() {
		String phone = phoneEdit.getText().toString().trim();
		if (StringUtils.isEmpty(phone)) {
			showShortToast(MessageFormat.format(
					getResources().getText(R.string.MSGE0001).toString(),
					getResources().getText(R.string.RegisterActivity001)
							.toString().replaceAll(":", "")));
			return;
		}
		// 验证合法性
		if (!StringUtils.isMobileNumber(phone)) {
			showShortToast(MessageFormat.format(
					getResources().getText(R.string.MSGE4006).toString(), phone));
			return;
		}
		// 缓存电话号码
		SharedPreferences.Editor e = preferences.edit();
		e.putString("telePhoneNumber", phoneEdit.getText().toString());
		e.commit();

		// 控件变灰
		phoneEdit.setEnabled(false);
		codeText.setEnabled(false);
		// 发送验证码
		RequestParams params = new RequestParams();
		params.addBodyParameter("phoneNumber", phone);
		HttpHelper.requestInternal(this,
						"user_makeVerifyCode.action", params,
						new BindMobileCodeCallback(this), false, false);
	}

	private void startCountdown() {
		// Each call makes a new Timer and task that tick every second, starting at once.
		timerTask = new CountdownTask3(this);
		timer = new Timer();
		timer.schedule(timerTask, 0, 1000);

	}

	@Override
	protected void onDestroy() {
		// Cleared before cancelling, so getHandler returns null from here on.
		handler = null;
		cancelCountdown();
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
		}
		super.onDestroy();
	}

	private void cancelCountdown() {
		if (timerTask != null) {
			timerTask.cancel();
		}
		if (timer != null) {
			timer.cancel();
		}
		// Leaves the count at 60 for a later start.
		countdown = 60;
	}

	//获取短信验证码
	@Override
	public void onResult(String message) {
		// Puts the delivered text into the code field.
		codeEdit.setText(message);
	}
	
	/**
	 * Static entry to clearAccountData for code outside the instance.
	 */
	static public void logout(BindingMobilephoneActivity instance) {
		instance.clearAccountData();
	}

	static public void submitPhoneUpdateFor(BindingMobilephoneActivity instance,
			String phone, RequestParams p) {
		instance.submitPhoneUpdate(phone, p);
	}

	static public ClearEditText getPhoneEdit(BindingMobilephoneActivity instance) {
		return instance.phoneEdit;
	}

	static public ClearEditText getCodeEdit(BindingMobilephoneActivity instance) {
		return instance.codeEdit;
	}

	static public TextView getCodeText(BindingMobilephoneActivity instance) {
		return instance.codeText;
	}

	static public void startCountdownFor(BindingMobilephoneActivity instance) {
		instance.startCountdown();
	}

	static public Handler getHandler(BindingMobilephoneActivity instance) {
		return instance.handler;
	}

	/**
	 * Returns the value before decrementing: a count of 3 returns 3 and leaves 2.
	 */
	static public int decrementCountdown(BindingMobilephoneActivity instance) {
		return instance.countdown--;
	}

	static public int getCountdown(BindingMobilephoneActivity instance) {
		return instance.countdown;
	}
	
	static public int setCountdown(BindingMobilephoneActivity instance,
			int countdown) {
		return instance.countdown = countdown;
	}
}
