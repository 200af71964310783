/*
 * Shows and edits the logged-in user's profile: name, gender, birthday, address, phone and avatar.
 * onCreate binds the views, fills them from AppConstants.getUser() and creates the address and
 * birthday pickers. Clicks open those pickers, the PhotoPicker singleton or the phone-binding
 * screen. Saving validates the fields, copies them into the user object and posts it, with any
 * picked avatar file, to user_saveInfo.action. handleSaveResult parses the reply, stores the
 * returned user, notifies the static icon listener and closes with RESULT_OK. The photo picker's
 * state is saved to and restored from this activity's bundle.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.Date;

import org.json.JSONObject;

import unnamed.AddressPicker;
import unnamed.AppConstants;
import unnamed.BirthdayPicker;
import unnamed.ConfirmDialogs;
import unnamed.DateUtils;
import unnamed.GenderCheckedListener;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.PhotoPicker;
import unnamed.SaveInfoCallback;
import unnamed.StringUtils;

/**
 * @ClassName: PersonMessageActivity
 * @Description:个人信息
 */

@SuppressWarnings("deprecation")
public class PersonMessageActivity extends PublicActivity implements View.OnClickListener {

	private final String tag = getClass().getSimpleName();
	private CircleImageView avatarView;
	private LinearLayout mobileNextLayout;
	private Button completeButton;
	private TextView warmPromptView;
	private EditText nameEdit;
	private TextView addressView;
	/**
	 * Random file path under the upload directory, chosen anew on each avatar click and handed to
	 * the photo picker.
	 */
	private String avatarPath;
	private AddressPicker addressPopup;
	private BirthdayPicker datePicker;
	private RadioGroup genderGroup;

	private TextView birthdayView;
	private TextView mobileView;
	/**
	 * Starts as female, matching the radio button showUserInfo checks by default;
	 * GenderCheckedListener changes it through setGender.
	 */
	private String gender="女";// 选择的性别
	
	/**
	 * Request code under which other screens open this one; they get RESULT_OK once it saved.
	 */
	public static final int ID = 9301;

	/**
	 * Told after each successful save, so a screen showing the user's avatar can refresh it.
	 */
	public static interface OnUpdateIconListener {
		void update();
	}

	/**
	 * Static, so the last listener set stays in place across instances of this screen until it is
	 * replaced.
	 */
	private static OnUpdateIconListener updateIconListener;

	public static void setUpdateIcon(OnUpdateIconListener listener) {
		updateIconListener = listener;
	}

	// 供性别选择监听类访问
	public static String setGender(PersonMessageActivity activity, String gender) {
		activity.gender = gender;
		return gender;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_message);
		setTitleText("个人信息");

		// initViews must come first, because showUserInfo fills the views it looks up.
		initViews();
		showUserInfo();
		if (!StringUtils.isEmpty(AppConstants.getUser().getIconUrl())) {
			PhotoPicker.display(avatarView, AppConstants.getUser().getIconUrl());
		} else {
			PhotoPicker.display(avatarView, null);
		}
		highlightWarmPrompt();

		addressPopup = new AddressPicker(this);
		datePicker = new BirthdayPicker(this);
		datePicker.setDate(new Date());
		genderGroup.setOnCheckedChangeListener(new GenderCheckedListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// 从绑定活动返回后获取并显示手机号码
		User user=AppConstants.getUser();
		// In travel preview the fixed text below is shown instead of the user's number.
		if (MyApplication.isTravelPreview()) {
			mobileView.setText("132********");
		} else {
			// A non-empty description selects the phone number, otherwise the login name is shown.
			// showUserInfo applies the same rule.
			if (!StringUtils.isEmpty(AppConstants.getUser().getDescription())) {
				mobileView.setText(user.getPhoneNumber());
			} else {
				mobileView.setText(user.getLoginName());
			}
		}
	}

	private void showUserInfo() {
		User user = AppConstants.getUser();
		if (!TextUtils.isEmpty(user.getNickname())) {
			nameEdit.setText(user.getNickname());
		}
		// A null auth status becomes -1, which matches neither branch below, so the radio group is
		// left as it was.
		int authStatus = user.getAuthStatus() == null ? -1 : user.getAuthStatus();

		// Statuses 0 and 1 and travel preview show female. Only status 2 loads the saved gender,
		// where "0" is female and "1" is male; any other stored value leaves both the selection
		// and the gender field unchanged.
		if (authStatus == 0 || authStatus == 1 || MyApplication.isTravelPreview()) {
			// 默认选为女性
			genderGroup.check(findViewById(R.id.radio_female_default).getId());
		} else if (authStatus == 2) {
			//选择已保存的性别
			String gender = user.getGender();
			if (!TextUtils.isEmpty(gender)) {
				if ("0".equals(gender)) {
					// The gender field is assigned by hand because the checked-change listener is
					// attached only later in onCreate, so the check call does not update it.
					this.gender = "女";
					genderGroup.check(findViewById(R.id.radio_female_default).getId());
				} else if ("1".equals(gender)) {
					this.gender = "男";
					genderGroup.check(findViewById(R.id.radio_male).getId());
				}
			}
		}
		if (MyApplication.isTravelPreview()) {
			mobileView.setText("132********");
		} else {
			if (!StringUtils.isEmpty(AppConstants.getUser().getDescription())) {
				mobileView.setText(user.getPhoneNumber());
			} else {
				mobileView.setText(user.getLoginName());
			}
		}

		addressView.setText(user.getAddress());
		try {
			// The view gets the formatted date followed by the age in full-width parentheses, for
			// example "（30岁）"; saveUserInfo splits on that parenthesis to get the date back. Any
			// failure is printed and leaves the birthday view unchanged.
			String birthdayText = DateUtils.formatDate(user.getBirthday());
			if (!StringUtils.isEmpty(birthdayText)) {
				Date birthdayDate = DateUtils.dateFormat.parse(birthdayText);
				birthdayView.setText(birthdayText + "（" + String.valueOf(DateUtils.getAge(birthdayDate)) + "岁）");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		genderGroup = (RadioGroup) findViewById(R.id.radiogroup_sex_selector);
		avatarView = (CircleImageView) findViewById(R.id.img_account_avatar);
		mobileNextLayout = (LinearLayout) findViewById(R.id.iv_mobilenum_next);
		completeButton = (Button) findViewById(R.id.btn_complete);
		birthdayView = (TextView) findViewById(R.id.dateofbirth_TextView);
		warmPromptView = (TextView) findViewById(R.id.tv_warm_prompt);
		mobileView = (TextView) findViewById(R.id.mobile_numble);
		nameEdit = (EditText) findViewById(R.id.name_editText);
		addressView = (TextView) findViewById(R.id.adrress_textView);

		avatarView.setOnClickListener(this);
		mobileNextLayout.setOnClickListener(this);
		completeButton.setOnClickListener(this);
		birthdayView.setOnClickListener(this);
		addressView.setOnClickListener(this);
		// TYPE_NULL stops the soft keyboard from typing into the number field.
		mobileView.setInputType(InputType.TYPE_NULL);
	}

	private void highlightWarmPrompt() {
		String warmPrompt = warmPromptView.getText().toString();
		SpannableStringBuilder ssb = new SpannableStringBuilder(warmPrompt);
		// Colours only the character at index 5 red; the prompt text needs at least six
		// characters, or setSpan throws.
		ssb.setSpan(new ForegroundColorSpan(Color.RED), 5, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		warmPromptView.setText(ssb);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_account_avatar:
			// 点击头像
			hideSoftInput();
			// A new 15-character random name on each click, so each pick writes a new file.
			avatarPath = AppConstants.STORAGE_DIR + "upload/" + StringUtils.randomString(15) + ".jpg";
			PhotoPicker.getInstance().showPicker(this, avatarView, avatarPath, true);
			break;
		case R.id.iv_mobilenum_next:
			// A true result from the tourist check skips the action.
			if (!ConfirmDialogs.showTouristPromptIfNeeded(this)) {
				// 跳转至修改手机号码
				startActivity(new Intent(this, BindingMobilephoneActivity.class));
			}
			break;
		case R.id.adrress_textView:
			addressPopup.showAtLocation(addressView, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.btn_complete:
			if (!ConfirmDialogs.showTouristPromptIfNeeded(this)) {
				// validateInput returns true on error, so a failed check stops here after its
				// toast.
				if (validateInput()) {
					return;
				}
				saveUserInfo();
			}
			break;
		// 点击出生年月
		case R.id.dateofbirth_TextView:
			datePicker.showWithAge(birthdayView, 80, 0, 0, true);
			InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(v.getWindowToken(), 0);

			break;
		default:
			break;
		}
	}

	/**
	 * Checks name, birthday, gender and phone in that order and shows a toast only for the first
	 * empty one; it returns true when any of them is empty.
	 */
	private boolean validateInput() {
		boolean error = true;
		AppConstants.getUser();

		if (StringUtils.isEmpty(nameEdit.getText().toString())) {
			showShortToast("姓名不能为空！");
		} else if (StringUtils.isEmpty(birthdayView.getText().toString())) {
			showShortToast("出生年月日不能为空！");
		} else if (StringUtils.isEmpty(gender)) {
			showShortToast("性别不能为空！");
		} else if (StringUtils.isEmpty(mobileView.getText().toString())) {
			showShortToast("手机号码不能为空！");
		} else {
			error = false;
		}
		return error;
	}

	private void saveUserInfo() {
		RequestParams args = new RequestParams();
		User user = AppConstants.getUser();
		user.setNickname(nameEdit.getText().toString());
		user.setAddress(addressView.getText().toString());
		// Reverses the mapping in showUserInfo, "女" to "0" and "男" to "1"; any other value leaves
		// the stored gender untouched.
		if ("女".equals(gender)) {
			user.setGender("0");
		} else if ("男".equals(gender)) {
			user.setGender("1");
		}
		
		// Keeps only the text before the first full-width parenthesis, which drops the age suffix
		// added by showUserInfo.
		user.setBirthday(DateUtils.parseDate(birthdayView.getText().toString().split("（")[0]));

		user.setPhoneNumber(mobileView.getText().toString());
		args.addBodyParameter("user", GsonUtil.createDefaultGson().toJson(user, User.class));

		try {
			// Attaches the photo picker's output file only when it holds a path; exceptions here
			// are printed, and the request goes out without a file.
			String destPath = PhotoPicker.getInstance().getDestPath();
			if (!StringUtils.isEmpty(destPath)) {
				File file = new File(destPath);
				file.exists();
				args.addBodyParameter("file", file);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpHelper.requestInternal(this, "user_saveInfo.action", args, new SaveInfoCallback(this), false, false);
	}

	/**
	 * Expects a JSON object whose "message" is "OK" on success, with the saved user under
	 * result.user. It replaces the stored user, tells the icon listener and finishes with
	 * RESULT_OK. Any other message shows "messageContent" as a toast; malformed JSON is printed
	 * and ignored.
	 */
	public void handleSaveResult(String json) {
		try {
			JSONObject jsonResult = new JSONObject(json);
			String resultCode = jsonResult.optString("message");
			if ("OK".equals(resultCode)) {
				// Skips the update when the screen is already closing.
				if (this != null && !isFinishing()) {
					JSONObject result=jsonResult.getJSONObject("result");
					JSONObject resultObj=result.getJSONObject("user");
					AppConstants.setUser(GsonUtil.createDefaultGson().fromJson(resultObj.toString(), User.class));
					if (updateIconListener != null) {
						updateIconListener.update();
					}
					setResult(RESULT_OK);
					finish();
				}
			} else {
				String resultMessage = jsonResult.optString("messageContent");
				if ("ERR".equals(resultCode)) {
					showShortToast(resultMessage);
				} else {
					showShortToast(resultMessage);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if (resultCode == RESULT_OK) {
				boolean success = PhotoPicker.getInstance().onActivityResult(requestCode, resultCode, data);
				if (success) {
					switch (requestCode) {
					case 3:
						File file = new File(PhotoPicker.getInstance().getDestPath());
						if (file.exists()) {
							PhotoPicker.imageLoader.displayImage("file:///" + file.getAbsolutePath(), avatarView, PhotoPicker.AVATAR_OPTIONS,
									null);
						}
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Puts the photo picker singleton's state back from the bundle so that a pick in progress
		// survives the activity being recreated.
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			PhotoPicker.getInstance().restoreState(savedInstanceState);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Pairs with onRestoreInstanceState: the picker writes its state into this activity's
		// bundle.
		super.onSaveInstanceState(outState);
		PhotoPicker.getInstance().saveState(outState);
	}
}
