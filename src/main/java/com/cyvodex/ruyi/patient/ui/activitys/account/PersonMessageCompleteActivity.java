/*
 * Collects the profile a user must complete: avatar, name, gender, birthday, address and, when the
 * stored user has a description, a phone number checked by an SMS code. onCreate binds the views,
 * shows or hides the phone rows, fills the address from location and registers an SMS receiver
 * with this activity as its SmsCodeListener. Asking for a code disables the phone field and button
 * and calls user_makeVerifyCode.action. The countdown timer, handler and counter are reached by
 * outside callback classes through the static accessors. Saving posts a new User built from the
 * form to user_saveInfo.action, and onDestroy stops the countdown and releases the receiver and
 * location listener.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.broadcast.SmsBroadcastReceiver;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.cyvodex.ruyi.patient.ui.control.ClearEditText;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AddressPicker;
import unnamed.AppConstants;
import unnamed.BirthdayPicker;
import unnamed.CompleteInfoCallback;
import unnamed.ConfirmDialogs;
import unnamed.CountdownHandler3;
import unnamed.CountdownTask4;
import unnamed.DateUtils;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.LocationTimeoutHandler;
import unnamed.PhotoPicker;
import unnamed.RefreshLocationClickListener;
import unnamed.GenderCheckedListener2;
import unnamed.ResultCallback;
import unnamed.SmsCodeListener;
import unnamed.StringUtils;
import unnamed.UiMessages;
import unnamed.VerifyCodeCallback;

/**
 * @ClassName: PersonMessageCompleteActivity
 * @Description:完善个人信息
 */

@SuppressWarnings("deprecation")
public class PersonMessageCompleteActivity extends PublicActivity implements ResultCallback, View.OnClickListener, SmsCodeListener {

	private CircleImageView avatarView;
	private RadioGroup genderGroup;
	private Button getCodeButton;
	private Button completeButton;
	private TextView warmPromptView;
	private TextView birthdayView;
	private EditText nameEdit;
	private TextView addressView;
	private ClearEditText mobileEdit;
	private ClearEditText verifyCodeEdit;
	private LinearLayout mobileLayout;
	private LinearLayout verifyCodeLayout;
	private AddressPicker addressPopup;
	private BirthdayPicker datePicker;
	private String gender="女";
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private SmsBroadcastReceiver smsReceiver;

	// 供外部监听类访问的方法
	public static int setCountdown(PersonMessageCompleteActivity activity, int countdown) {
		activity.countdown = countdown;
		return countdown;
	}

	public static ClearEditText getMobileEdit(PersonMessageCompleteActivity activity) {
		return activity.mobileEdit;
	}

	public static String setGender(PersonMessageCompleteActivity activity, String gender) {
		activity.gender = gender;
		return gender;
	}

	public static Button getCodeButton(PersonMessageCompleteActivity activity) {
		return activity.getCodeButton;
	}

	public static void startCountdown(PersonMessageCompleteActivity activity) {
		activity.startCountdownTimer();
	}

	public static Handler getCountdownHandler(PersonMessageCompleteActivity activity) {
		return activity.countdownHandler;
	}

	// 返回减一之前的倒计时秒数
	public static int decrementCountdown(PersonMessageCompleteActivity activity) {
		return activity.countdown--;
	}

	public static int getCountdown(PersonMessageCompleteActivity activity) {
		return activity.countdown;
	}

	public static void locateAddressFor(PersonMessageCompleteActivity activity) {
		activity.locateAddress();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_message_complete);
		setTitleText("完善个人信息");

		findViews();
		// Needs the views from findViews, because it hides or shows the phone and code rows.
		updateVerifyVisibility();
		highlightWarmPrompt();
		datePicker = new BirthdayPicker(this);
		datePicker.setDate(new Date());
		addressPopup = new AddressPicker(this);

		// Clears any path left in the photo-picker singleton by an earlier screen before this
		// screen can pick one.
		PhotoPicker.getInstance().setDestPath(null);
		backButton.setOnClickListener(new RefreshLocationClickListener(this));
		locateAddress();
		fillUserInfo();

		// 注册一个广播，用于监听短信到达
		smsReceiver = new SmsBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter();
		// Maximum priority places this receiver ahead of lower-priority receivers of the ordered
		// SMS broadcast.
		filter.setPriority(Integer.MAX_VALUE);
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		registerReceiver(smsReceiver, filter);
	}

	private void findViews() {
		genderGroup = (RadioGroup) findViewById(R.id.radiogroup_sex_selector);

		avatarView = (CircleImageView) findViewById(R.id.img_account_avatar);
		getCodeButton = (Button) findViewById(R.id.btn_get_mobilemessage);
		completeButton = (Button) findViewById(R.id.btn_complete);
		warmPromptView = (TextView) findViewById(R.id.tv_warm_prompt);

		mobileEdit = (ClearEditText) findViewById(R.id.mobile_numble);
		nameEdit = (EditText) findViewById(R.id.name_editText);
		birthdayView = (TextView) findViewById(R.id.dateofbirth_TextView);
		addressView = (TextView) findViewById(R.id.adrress_textView);
		verifyCodeEdit = (ClearEditText) findViewById(R.id.mobile_message_editText);
		mobileLayout=(LinearLayout) findViewById(R.id.ll_mobileNumble);
		verifyCodeLayout=(LinearLayout) findViewById(R.id.ll_verification_code);
		
		avatarView.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);
		birthdayView.setOnClickListener(this);
		addressView.setOnClickListener(this);
		// Checked before the listener is attached on the next line, so this default does not reach
		// GenderCheckedListener2; the gender field's starting value already matches it.
		genderGroup.check(findViewById(R.id.radio_female_default).getId());
		
		genderGroup.setOnCheckedChangeListener(new GenderCheckedListener2(this));
	}

	private void highlightWarmPrompt() {
		String warmPrompt = warmPromptView.getText().toString();
		SpannableStringBuilder ssb = new SpannableStringBuilder(warmPrompt);
		ssb.setSpan(new ForegroundColorSpan(Color.RED), 5, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		warmPromptView.setText(ssb);
	}

	private void fillUserInfo() {
		// Prefills name and avatar only when the stored user has a description, the same condition
		// under which updateVerifyVisibility shows the phone rows.
		if (!StringUtils.isEmpty(AppConstants.getUser().getDescription())) {
			User user = AppConstants.getUser();
			nameEdit.setText(user.getNickname());
			String avatarUrl = user.getIconUrl();
			if (!StringUtils.isEmpty(avatarUrl)) {
				PhotoPicker.display(avatarView, avatarUrl);
			}
		}
	}

	private void updateVerifyVisibility() {
		// With no description both rows are hidden; the complete button then skips the phone and
		// code checks, and saveUserInfo sends neither value.
		if (StringUtils.isEmpty(AppConstants.getUser().getDescription())) {
			verifyCodeLayout.setVisibility(View.GONE);
			mobileLayout.setVisibility(View.GONE);
		} else {
			verifyCodeLayout.setVisibility(View.VISIBLE);
			mobileLayout.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_account_avatar:
			// 点击头像
			hideSoftInput();
			String avatarPath = AppConstants.STORAGE_DIR + "upload/" + StringUtils.randomString(15) + ".jpg";
			PhotoPicker.getInstance().showPicker(this, avatarView, avatarPath, true);
			break;
		case R.id.dateofbirth_TextView:
			// 点击出生年月
			datePicker.showWithAge(birthdayView, 80, 0, 0, true);
			InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;
		case R.id.adrress_textView:
			addressPopup.showAtLocation(addressView, Gravity.BOTTOM, 0, 0);// 弹出地区选择
			break;
		case R.id.btn_get_mobilemessage:
			requestVerifyCode();
			break;
		case R.id.btn_complete:
			if (!ConfirmDialogs.showTouristPromptIfNeeded(this)) {
				// Checks run in order and only the first empty field gets a toast. The two rows
				// are shown and hidden together, so either row's visibility tells whether the
				// phone and code are required.
				if (StringUtils.isEmpty(nameEdit.getText().toString())) {
					showShortToast("姓名不能为空！");
				} else if (StringUtils.isEmpty(birthdayView.getText().toString())) {
					showShortToast("出生年月日不能为空！");
				} else if (verifyCodeLayout.getVisibility() != View.GONE && StringUtils.isEmpty(mobileEdit.getText().toString())) {
					showShortToast("手机号码不能为空！");
				} else if (mobileLayout.getVisibility() != View.GONE && StringUtils.isEmpty(verifyCodeEdit.getText().toString())) {
					showShortToast("验证码不能为空！");
				} else {
					saveUserInfo();
				}
			}
			break;
		default:
			break;
		}
	}

	private void saveUserInfo() {
		RequestParams args = new RequestParams();
		// Builds a new User from the form rather than editing the stored one; gender stays unset
		// if the field is neither "女" nor "男".
		User user = new User();
		user.setNickname(nameEdit.getText().toString());
		user.setAddress(addressView.getText().toString());
		if ("女".equals(gender)) {
			user.setGender("0");
		} else if ("男".equals(gender)) {
			user.setGender("1");
		}

		user.setBirthday(DateUtils.parseDate(birthdayView.getText().toString().split("（")[0]));
		
		// The phone number and verifyCode go out only under the same description condition that
		// shows their rows.
		if (!StringUtils.isEmpty(AppConstants.getUser().getDescription())) {
			user.setPhoneNumber(mobileEdit.getText().toString());
			args.addBodyParameter("verifyCode", verifyCodeEdit.getText().toString());
		}
		args.addBodyParameter("user", GsonUtil.createDefaultGson().toJson(user, User.class));

		try {
			// Attaches the picked avatar when the photo picker holds a path; exceptions are
			// printed, and the request is sent without the file.
			if (PhotoPicker.getInstance().getDestPath() != null) {
				File file = new File(PhotoPicker.getInstance().getDestPath());
				file.exists();
				args.addBodyParameter("file", file);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		HttpHelper.requestInternal(this, "user_saveInfo.action", args, new CompleteInfoCallback(this), false, false);
	}

	// 定位超时处理
	Handler timeoutHandler = new LocationTimeoutHandler(this);

	// 获取定位中的地址
	private void locateAddress() {
		// Uses the cached location at once if there is one. Otherwise it starts locating, listens
		// through onReceiveLocation and posts message 1 to the timeout handler after 30 s.
		if (MyApplication.getInstance().locationHelper.location != null) {
			BDLocation location = MyApplication.getInstance().locationHelper.location;
			String province = location.getProvince();
			String city = location.getCity();
			// Sets the address only when the province or the city is non-empty, joined by two
			// spaces.
			if (!StringUtils.isEmpty(province) || !StringUtils.isEmpty(city)) {
				addressView.setText(province + "  " + city);
			}
		} else {
			try {
				showShortToast("正在定位中,请稍后重新点击.");
				UiMessages.showLoading(context, null, null);
				// Registers this activity before starting, so onReceiveLocation gets the fix;
				// onDestroy removes it again.
				MyApplication.getInstance().locationHelper.addListener(this);
				MyApplication.getInstance().locationHelper.setNeedAddress(true);
				MyApplication.getInstance().locationHelper.start();
				timeoutHandler.sendMessageDelayed(timeoutHandler.obtainMessage(1), 30 * 1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Validates the trimmed number. If it is empty, MSGE0001 is shown with the field label
	 * stripped of colons; a number failing isMobileNumber shows MSGE4006 with that number.
	 * Otherwise the field and the button are disabled before the request is sent, so the number
	 * cannot change mid-request and the code is not requested twice from here.
	 */
	private void requestVerifyCode() {
		String mobilePhoneNum = mobileEdit.getText().toString().trim();
		if (StringUtils.isEmpty(mobilePhoneNum)) {
			showShortToast(MessageFormat.format(getResources().getText(R.string.MSGE0001).toString(),
					getResources().getText(R.string.RegisterActivity001).toString().replaceAll(":", "")));
		} else if (!StringUtils.isMobileNumber(mobilePhoneNum)) {
			showShortToast(MessageFormat.format(getResources().getText(R.string.MSGE4006).toString(), mobilePhoneNum));
		} else {
			mobileEdit.setEnabled(false);
			getCodeButton.setEnabled(false);
			RequestParams args = new RequestParams();
			args.addBodyParameter("phoneNumber", mobilePhoneNum);
			HttpHelper.requestInternal(this, "user_makeVerifyCode.action", args, new VerifyCodeCallback(this), false, false);
		}
	}

	/**
	 * Created anew by each startCountdownTimer call and cancelled by stopCountdown.
	 */
	public Timer countdownTimer;
	TimerTask countdownTask;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Same flow as the profile screen: only successful results reach the photo picker, and for
		// request code 3 a successful pick is shown from its local file.
		try {
			if (resultCode == RESULT_OK) {
				boolean success = PhotoPicker.getInstance().onActivityResult(requestCode, resultCode, data);
				if (success) {
					switch (requestCode) {
					case 3:
						File file = new File(PhotoPicker.getInstance().getDestPath());
						if (file.exists()) {
							PhotoPicker.imageLoader.displayImage("file:///" + file.getAbsolutePath(), avatarView, PhotoPicker.AVATAR_OPTIONS, null);
						}
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Seconds left on the code countdown; it starts at 60, falls through decrementCountdown and is
	 * set back to 60 by stopCountdown.
	 */
	private int countdown = 60;
	@SuppressLint("HandlerLeak")
	private Handler countdownHandler = new CountdownHandler3(this);

	/**
	 * Runs the task at once and then every 1000 ms on the Timer's own background thread, not the
	 * UI thread.
	 */
	private void startCountdownTimer() {
		countdownTask = new CountdownTask4(this);
		countdownTimer = new Timer();
		countdownTimer.schedule(countdownTask, 0, 1000);
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		String province = location.getProvince();
		String city = location.getCity();
		if (!StringUtils.isEmpty(province) || !StringUtils.isEmpty(city)) {
			addressView.setText(province + "  " + city);
		}
	}

	@Override
	public void onResult(String verifyCode) {
		verifyCodeEdit.setText(verifyCode);
		
	}

	@Override
	protected void onDestroy() {
		// The handler is dropped first, so a later getCountdownHandler call returns null; then the
		// timer is cancelled and the counter is reset.
		countdownHandler = null;
		stopCountdown();
		if(smsReceiver!=null){
			unregisterReceiver(smsReceiver);
		}
		// Detaches this activity from the application-wide location helper, which outlives this
		// screen.
		MyApplication.getInstance().locationHelper.removeListener(this);
		super.onDestroy();
	}

	/**
	 * Handles a countdown that never started: a null task or timer is skipped, and the counter
	 * still returns to 60.
	 */
	private void stopCountdown() {
		if (countdownTask != null) {
			countdownTask.cancel();
		}
		if (countdownTimer != null) {
			countdownTimer.cancel();// 验证码60秒倒计时
		}
		countdown = 60;
	}
}
