/*
 * Collects a patient's application for free medicine and posts it as one multipart request. The
 * request carries the medicine (a catalog entry picked on the search screen or a typed name), the
 * recipient's name, phone and address, and several groups of proof images. onCreate sets up the
 * base image-upload screen for three photos, binds the fields and pre-fills them from launch
 * extras, the current user and a per-user stored address. A tap on submit runs validateInput and
 * then submitApplication, guarded by the submitting flag so further taps do nothing until that
 * flag is cleared. The public static accessors let other classes, such as the callback and replace
 * listener built with this activity, read or change its private state and resend.
 */
package com.cyvodex.ruyi.patient.ui.activitys.community;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.UserEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.ImageItem;
import com.cyvodex.ruyi.patient.domain.TbMedicine;
import com.cyvodex.ruyi.patient.ui.activitys.WebViewActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.BaseDiseaseCourseImageUploadActivity;
import com.cyvodex.ruyi.patient.ui.control.ClearEditText;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppConstants;
import unnamed.AppLogger;
import unnamed.ConfirmDialogs;
import unnamed.StorageUtils;
import unnamed.FreeGetMedicineReplaceListener;
import unnamed.HttpHelper;
import unnamed.PendingImageHolder;
import unnamed.StringUtils;
import unnamed.SubmitApplicationCallback;

/**
 * 申请免费领取，填写申请信息页面
 *
 */
public class FreeGetMedicineActivity extends BaseDiseaseCourseImageUploadActivity implements View.OnClickListener {

	/** 药物名称 */
	private EditText medicineNameEditText;
	/** 收货人姓名 */
	private ClearEditText nameEditText;
	/** 联系电话 */
	private ClearEditText phoneEditText;
	/** 收货所在地区 */
	private ClearEditText addressEditText;

	/** 申请提交按钮 */
	private Button submitButton;
	/** 注意事项 */
	private TextView reminderTextView;
	/** 是否提交 */
	private boolean submitting = false;

	/**
	 * Donation this application targets, taken from the launch extra and sent only when non-empty.
	 */
	private String donationId;
	/**
	 * Catalog medicine that was chosen; when non-null its id and remark are sent instead of the
	 * typed text, and null means a free-text name.
	 */
	private TbMedicine selectedMedicine;
	private String medicineName;


	private int[] medicationTitleIds = new int[] { R.string.free_get_medication1, R.string.free_get_medication2,
			R.string.free_get_medication3, R.string.free_get_medication4};

	public static TbMedicine getSelectedMedicine(FreeGetMedicineActivity activity) {
		return activity.selectedMedicine;
	}

	public static void showReplaceDialog(FreeGetMedicineActivity activity, String msg) {
		activity.showReplaceDialog(msg);
	}

	/**
	 * Stores the flag and returns the same value that was passed in.
	 */
	public static boolean setSubmitting(FreeGetMedicineActivity activity, boolean submitting) {
		activity.submitting = submitting;
		return submitting;
	}

	public static EditText getMedicineNameEditText(FreeGetMedicineActivity activity) {
		return activity.medicineNameEditText;
	}

	/**
	 * Lets outside code resend with another isReplace value; the submit button itself always sends
	 * "0".
	 */
	public static void submitApplication(FreeGetMedicineActivity activity, String isReplace) {
		activity.submitApplication(isReplace);
	}

	public static String getDonationId(FreeGetMedicineActivity activity) {
		return activity.donationId;
	}

	public static Button getSubmitButton(FreeGetMedicineActivity activity) {
		return activity.submitButton;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_get_medicine);
		setTitle("免费领取");
		mIsSwitchType = true;
		mPhotoNum = 3;
		// initViews must run before initData, because initData writes into the views that
		// initViews looks up.
		initViews();
		initData();
	}

	@Override
	protected void initViews() {
		super.initViews();
		medicineNameEditText = (EditText) findViewById(R.id.mySelectMedicinie_name_editText);
		nameEditText = (ClearEditText) findViewById(R.id.name_EditView);
		phoneEditText = (ClearEditText) findViewById(R.id.phone_number_EditView);
		addressEditText = (ClearEditText) findViewById(R.id.gain_address_EditView);
		submitButton = (Button) findViewById(R.id.submitBtn);
		// All three clickable views route to onClick, which branches on the view id.
		submitButton.setOnClickListener(this);
		reminderTextView = (TextView) findViewById(R.id.warm_reminder);
		reminderTextView.setOnClickListener(this);
		medicineNameEditText.setOnClickListener(this);
	}

	private void initData() {
		donationId = getIntent().getStringExtra("donationId");
		medicineName = getIntent().getStringExtra("medicineName");
		if (medicineName != null) {
			medicineNameEditText.setText(medicineName);
		}
		// -1 marks a missing id: with a preset name but no id the field is locked, yet
		// selectedMedicine stays null, so the name is sent as free text.
		int medicineId = getIntent().getIntExtra("medicineId", -1);
		// A preset name locks the field; without one the user types a name or taps the field to
		// search.
		if (!StringUtils.isEmpty(medicineName)) {
			medicineNameEditText.setEnabled(false);
			if (medicineId != -1) {
				selectedMedicine = new TbMedicine();
				selectedMedicine.setId(String.valueOf(medicineId));
				selectedMedicine.setRemark(medicineName);
			}
		} else {//自定义
			medicineNameEditText.setEnabled(true);
		}
		medicineNameEditText.setText(medicineName);
		// Pre-fills the recipient with the user's nickname and puts the cursor at its end.
		UserEx userEx = AppConstants.getCurrentUser();
		if (!TextUtils.isEmpty(userEx.getNickname())) {
			nameEditText.setText(userEx.getNickname());
			nameEditText.setSelection(userEx.getNickname().length());
		}
		// The address is kept per user under the user id followed by "getMedicineAddress", e.g. id
		// 42 reads key "42getMedicineAddress"; submitApplication writes it.
		String address = StorageUtils.getUserString(userEx.getId() + "getMedicineAddress");
		if (!StringUtils.isEmpty(address)) {
			addressEditText.setText(address);
		}

		// Fills the phone with getPhoneNumber when the user's description is non-empty, otherwise
		// with the login name.
		if (!StringUtils.isEmpty(userEx.getDescription())) {
			phoneEditText.setText(userEx.getPhoneNumber());
		} else {
			phoneEditText.setText(userEx.getLoginName());
		}
		// Colors a fixed character range of the reminder text in the theme color; setSpan throws
		// if that text is shorter than 23 characters.
		String texts = reminderTextView.getText().toString();
		SpannableStringBuilder builder = new SpannableStringBuilder(texts);
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
				getResources().getColor(R.color.theme_38af43));
		builder.setSpan(foregroundColorSpan,10,23, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		reminderTextView.setText(builder);
	}

	/** 设置TextView部分字体颜色 */
	private void highlightReminderText(TextView view) {
		String text = view.getText().toString();
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		// ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
				getResources().getColor(R.color.textcolorfbaeb1));
		builder.setSpan(foregroundColorSpan, 5, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		view.setText(builder);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submitBtn:
			// validateInput returns true on error, so submission starts only when it returns false
			// and no request is pending.
			if (!validateInput() && !submitting) {
				submitting = true;
				submitApplication("0");
			}
			break;
		case R.id.mySelectMedicinie_name_editText:
			// Opens the search screen with request code 101; the choice comes back in
			// onActivityResult.
			Intent intent = new Intent(this, DonateMedicineSearchActivity.class);
			intent.putExtra("title", "免费领取");
			startActivityForResult(intent, 101);
			break;
		case R.id.warm_reminder:
			// Tapping the reminder opens the disclaimer page in the web view.
			Intent it = new Intent(FreeGetMedicineActivity.this, WebViewActivity.class);
			it.putExtra("url", AppConstants.getDisclaimerUrl());
			it.putExtra("title", "免责书");
			startActivity(it);
			break;
		default:
			break;
		}
	}


	/**
	 * Checks the fields in order and toasts only the first one that fails; returns true when any
	 * check fails and false when all pass.
	 */
	private boolean validateInput() {
		boolean error = true;
		// 请选择药物名称
		if (StringUtils.isEmpty(medicineNameEditText.getText())) {
			showShortToast("请输入药品名称");
		} else if (StringUtils.isEmpty(nameEditText.getText())) {
			showShortToast("请输入收货人姓名");
		} else if (StringUtils.isEmpty(phoneEditText.getText())) {
			showShortToast("请输入手机号码");
		} else if (!StringUtils.isMobileNumber(phoneEditText.getText().toString().trim())) {
			showShortToast("请输入正确的手机号码");
		} else if (StringUtils.isEmpty(addressEditText.getText())) {
			showShortToast("请输入收货地址");
		} else {
			error = false;
		}
		return error;
	}

	/**
	 * Only entries whose path starts with "RuyiFiletemp" are taken, resolved under
	 * AppConstants.STORAGE_DIR, and only if the file exists and is non-empty. Null entries are skipped.
	 * An empty input gives an empty list, never null.
	 */
	private CopyOnWriteArrayList<File> collectImageFiles(List<ImageItem> mList) {
		CopyOnWriteArrayList<File> copyOnWriteArrayList = new CopyOnWriteArrayList<File>();
		// mList must be non-null, and every non-null item needs a non-null imagePath, or
		// startsWith throws.
		for (int i = 0; i < mList.size(); i++) {
			if (mList.get(i) != null) {
				if (mList.get(i).imagePath.startsWith("RuyiFiletemp")) {
					File file = new File(AppConstants.STORAGE_DIR, mList.get(i).imagePath);
					if (file != null && file.exists() && file.length() > 0) {
						AppLogger.debug(mList.get(i).imagePath);
						copyOnWriteArrayList.add(file);
					}
				}
			}
		}
		return copyOnWriteArrayList;
	}

	/** 提交申请 */
	private void submitApplication( String isReplace) {
		// Saves the address before the image checks, so it is remembered even when submission
		// stops for missing images.
		StorageUtils.putUserString(AppConstants.getCurrentUser().getId() + "getMedicineAddress", addressEditText.getText().toString());
		RequestParams requestParams = new RequestParams();
		// Medical proof images are required: with none the user is told, submitting is cleared so
		// the button works again, and nothing is sent. The recipe and identity groups below follow
		// the same rule.
		CopyOnWriteArrayList<File> fileList = collectImageFiles(PendingImageHolder.images);
		if (fileList != null && fileList.size() > 0) {
			for (int i = 0; i < fileList.size(); i++) {
				// Each file gets an indexed part name, e.g. two images give files[0] and files[1].
				requestParams.addBodyParameter("files[" + i + "]", fileList.get(i));
			}
		} else {
			showShortToast("请上传医疗证明相关证明图片");
			submitting = false;
			return;
		}

		CopyOnWriteArrayList<File> fileList2 = collectImageFiles(PendingImageHolder.recipeImages);
		if (fileList2 != null && fileList2.size() > 0) {
			for (int i = 0; i < fileList2.size(); i++) {
				requestParams.addBodyParameter("recipeFiles[" + i + "]", fileList2.get(i));
			}
		} else {
			showShortToast("请上传医生处方相关证明图片");
			submitting = false;
			return;
		}

		CopyOnWriteArrayList<File> fileList3 = collectImageFiles(PendingImageHolder.identityImages);
		if (fileList3 != null && fileList3.size() > 0) {
			for (int i = 0; i < fileList3.size(); i++) {
				requestParams.addBodyParameter("identityFiles[" + i + "]", fileList3.get(i));
			}
		} else {
			showShortToast("请上传身份证明相关证明图片");
			submitting = false;
			return;
		}

		// Poor-status images are optional: an empty list adds no parts and does not stop the
		// submission.
		CopyOnWriteArrayList<File> fileList4 = collectImageFiles(PendingImageHolder.poorImages);
		for (int i = 0; i < fileList4.size(); i++) {
			requestParams.addBodyParameter("poorFiles[" + i + "]", fileList4.get(i));
		}

		// The button is disabled only after all required images are present, so the early returns
		// above leave it usable.
		submitButton.setEnabled(false);
		// A catalog pick sends its id plus its remark as the name; a typed name sends only
		// medicineName.
		if (selectedMedicine != null) {
			requestParams.addBodyParameter("medicineId", selectedMedicine.getId());
			requestParams.addBodyParameter("medicineName", selectedMedicine.getRemark());
		} else {
			requestParams.addBodyParameter("medicineName", medicineNameEditText.getText().toString());
		}
		requestParams.addBodyParameter("isReplace", isReplace);
		requestParams.addBodyParameter("name", nameEditText.getText().toString());
		requestParams.addBodyParameter("phoneNum", phoneEditText.getText().toString());
		requestParams.addBodyParameter("address", addressEditText.getText().toString());
		if (!StringUtils.isEmpty(donationId)) {
			requestParams.addBodyParameter("donationId", donationId);
		}
		// Sends everything in one multipart post; this method never re-enables the button or
		// clears submitting, so that is left to code outside it.
		HttpHelper.post(FreeGetMedicineActivity.this, "patientMedicine_saveApplicationV5.action", requestParams,
				new SubmitApplicationCallback(this, this));
	}

	private void showReplaceDialog(String msg) {
		// Shows the server message with replace and cancel choices; the decision goes to
		// FreeGetMedicineReplaceListener, which is given this activity.
		ConfirmDialogs.showConfirm(this, msg, "替换", "取消", new FreeGetMedicineReplaceListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 101:
			// Only result code 102 with data counts as a pick; any other result keeps the current
			// selection.
			if (resultCode == 102 && data != null) {
				selectedMedicine = (TbMedicine) data.getSerializableExtra("selectMedicinie");
				medicineName = data.getStringExtra("userDefinedMedicineName");
				// A catalog entry makes the field non-focusable so it cannot be typed in. A null
				// entry means a custom name, which becomes editable with focus, the cursor at the
				// end and the keyboard raised.
				if (selectedMedicine != null) { //药品已存在
					medicineNameEditText.setText(selectedMedicine.getRemark());
					medicineNameEditText.setFocusable(false);//点击置顶，屏蔽状态
					medicineNameEditText.clearFocus();
					medicineNameEditText.setFocusableInTouchMode(false);
				} else {
					medicineNameEditText.setText(medicineName);
					medicineNameEditText.setFocusable(true);
					medicineNameEditText.setFocusableInTouchMode(true);
					medicineNameEditText.requestFocus();
					medicineNameEditText.setSelection(medicineNameEditText.getText().length());
					pulloutInput();//唤起输入法键盘
				}
			}
			break;
		case 1111:
			if (resultCode == RESULT_OK) {
				// Request 1111 always finishes the screen, and reports RESULT_OK upward only when
				// the per-user "hasApply" flag reads "1".
				if (StorageUtils.getUserString(AppConstants.getCurrentUser().getId() + "hasApply") != null) {
					if ("1".equals(StorageUtils.getUserString(AppConstants.getCurrentUser().getId() + "hasApply"))) {
						setResult(RESULT_OK);
					}
				}
			}
			finish();
			break;
		default:
			break;
		}
	}//输入法弹出
	/**
	 * toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown; here it
	 * follows requestFocus on the custom-name field.
	 */
	public void pulloutInput() {
		InputMethodManager imm=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

	}


}
