/*
 * Collects a donation offer and posts it, with the medicine wrapped as a JSON field. The offer
 * holds the medicine, chosen on the search screen or typed, plus optional photos. It follows the
 * same flow as the free-application screen: launch extras may lock the name, and onClick validates
 * and then submits under a submitting flag. A search result arrives in onActivityResult as request
 * 101, and request 1111 closes the screen. Only the medicine name is validated; photos are sent
 * when present but are not required.
 */
package com.cyvodex.ruyi.patient.ui.activitys.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.cyvodex.ruyi.model.DiseaseImage;
import com.cyvodex.ruyi.model.MedicineDonation;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbMedicine;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.BaseDiseaseCourseImageUploadActivity;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppConstants;
import unnamed.ConfirmDialogs;
import unnamed.DonationCallback;
import unnamed.StorageUtils;
import unnamed.GsonUtil;
import unnamed.HttpHelper;
import unnamed.MyDonationReplaceListener;
import unnamed.PendingImageHolder;
import unnamed.StringUtils;

/**
 * 我要捐赠，填写申请信息页面
 *
 */
public class MyDonationActivity extends BaseDiseaseCourseImageUploadActivity implements View.OnClickListener {

	/** 药物名称 */
	private EditText medicineNameEditText;

	/** 申请提交按钮 */
	private Button submitButton;
	/** 是否提交 */
	private boolean submitting = false;

	/**
	 * Application this donation answers, taken from the launch extra and sent only when non-empty.
	 */
	private String applyId;
	private TbMedicine selectedMedicine;

	public static String getApplyId(MyDonationActivity activity) {
		return activity.applyId;
	}

	public static void showReplaceDialog(MyDonationActivity activity, String msg) {
		activity.showReplaceDialog(msg);
	}

	/**
	 * Stores the flag and returns the same value that was passed in.
	 */
	public static boolean setSubmitting(MyDonationActivity activity, boolean submitting) {
		activity.submitting = submitting;
		return submitting;
	}

	public static EditText getMedicineNameEditText(MyDonationActivity activity) {
		return activity.medicineNameEditText;
	}

	public static void submitDonation(MyDonationActivity activity, String isReplace) {
		activity.submitDonation(isReplace);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mydonation);
		setTitle("我要捐赠");
		initViews();
		initData();
	}

	@Override
	protected void initViews() {
		super.initViews();
		medicineNameEditText = (EditText) findViewById(R.id.mySelectMedicinie_name_editText);
		submitButton = (Button) findViewById(R.id.submitBtn);
		submitButton.setOnClickListener(this);
		medicineNameEditText.setOnClickListener(this);
	}

	private void initData() {
		applyId = getIntent().getStringExtra("applyId");
		String medicineName = getIntent().getStringExtra("medicineName");
		// -1 means no id: a preset name is then locked but sent as free text, because
		// selectedMedicine stays null.
		int medicineId = getIntent().getIntExtra("medicineId", -1);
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
		// Runs in both branches; a missing extra sets null, which leaves the field empty.
		medicineNameEditText.setText(medicineName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submitBtn:
			// validateInput returns true on error, so this submits only when a name is present and
			// no request is pending.
			if (!validateInput() && !submitting) {
				submitting = true;
				submitDonation("0");
			}
			break;
		case R.id.mySelectMedicinie_name_editText:
			Intent intent = new Intent(this, DonateMedicineSearchActivity.class);
			intent.putExtra("title", "我要捐赠");
			startActivityForResult(intent, 101);
			break;
		default:
			break;
		}
	}


	private boolean validateInput() {
		boolean error = false;
		// 请选择药物名称
		if (StringUtils.isEmpty(medicineNameEditText.getText())) {
			showShortToast("请输入药品名称");
			error = true;
		}
		return error;
	}

	/**
	 * Takes only new local images whose path starts with "RuyiFiletemp" and that exist under
	 * AppConstants.STORAGE_DIR. Null slots are skipped. Returns an empty list, not null, when there are
	 * none.
	 */
	private CopyOnWriteArrayList<File> collectUploadFiles() {
		// uploadedImgs holds the same objects as getDiseaseImageList, so the order indexes set
		// below change those images in place.
		List<DiseaseImage> uploadedImgs = new ArrayList<DiseaseImage>();
		List<DiseaseImage> diseaseImages = new ArrayList<DiseaseImage>();
		CopyOnWriteArrayList<File> images = new CopyOnWriteArrayList<File>();
		if (getDiseaseImageList() != null) {
			uploadedImgs.addAll(getDiseaseImageList());
		}
		for (int i = 0; i < PendingImageHolder.images.size(); i++) {
			if (PendingImageHolder.images.get(i) != null) {
				if (PendingImageHolder.images.get(i).imagePath.startsWith("RuyiFiletemp")) {
					File file = new File(AppConstants.STORAGE_DIR, PendingImageHolder.images.get(i).imagePath);
					if (file.exists()) {
						System.out.println(file.exists());
						images.add(new File(AppConstants.STORAGE_DIR, PendingImageHolder.images.get(i).imagePath));
						DiseaseImage diseaseImage = new DiseaseImage();
						diseaseImage.setImgUrl(file.getName());
						// The order index is the 1-based slot, e.g. the image in slot 0 gets 1 and
						// slot 2 gets 3.
						diseaseImage.setOrderIndex((long) (i + 1));
						diseaseImages.add(diseaseImage);
					}
				} else {
					for (DiseaseImage img : uploadedImgs) {
						if (PendingImageHolder.images.get(i).equals(img.getImgUrl())) {
							img.setOrderIndex((long) (i + 1));
							break;
						}
					}
				}
			}
		}
		for (int i = 0; i < images.size(); i++) {
			if (images.get(i) == null) {
				images.remove(i);
			}
		}
		return images;
	}

	/** 提交申请 */
	private void submitDonation( String isReplace) {
		RequestParams requestParams = new RequestParams();
		CopyOnWriteArrayList<File> fileList = null;
		if (fileList == null) {
			fileList = collectUploadFiles();
		}
		// Photos are optional here: an empty list adds no files parts and the donation is still
		// sent.
		for (int i = 0; i < fileList.size(); i++) {
			requestParams.addBodyParameter("files[" + i + "]", fileList.get(i));
		}
		MedicineDonation medicineDonation = new MedicineDonation();
		if (selectedMedicine != null) {
			medicineDonation.setMedicineName(selectedMedicine.getRemark());
			// parseInt throws on a non-numeric id; ids built in initData come from an int and
			// always parse.
			medicineDonation.setMedicineId(Integer.parseInt(selectedMedicine.getId()));
		} else {
			medicineDonation.setMedicineName(medicineNameEditText.getText().toString());
		}
		requestParams.addBodyParameter("isReplace", isReplace);
		// The medicine travels as one Gson-serialized JSON field rather than as separate parts.
		requestParams.addBodyParameter("medicineDonationJson", GsonUtil.createDefaultGson().toJson(medicineDonation));
		// Fixed paging values are sent with the save: page 1 with size 3.
		requestParams.addBodyParameter("pageNumApply", "1");
		requestParams.addBodyParameter("pageSizeApply", "3");
		if (!StringUtils.isEmpty(applyId)) {
			requestParams.addBodyParameter("applyId", applyId);
		}
		// uploadMode is a static flag on HttpHelper, so this setting is shared with every other
		// caller.
		HttpHelper.uploadMode = true;
		HttpHelper.post(MyDonationActivity.this, "patientMedicine_donationV5.action", requestParams, new DonationCallback(
				this, this));
	}

	private void showReplaceDialog(String msg) {
		ConfirmDialogs.showConfirm(this, msg, "替换", "取消", new MyDonationReplaceListener(this));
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
				String userDefinedMedicineName = data.getStringExtra("userDefinedMedicineName");
				// A catalog entry makes the field non-focusable; a null entry means a custom name,
				// which gets focus, the cursor at the end and the keyboard.
				if (selectedMedicine != null) { //药品已存在
					medicineNameEditText.setText(selectedMedicine.getRemark());
					medicineNameEditText.setFocusable(false);//点击置顶，屏蔽状态
					medicineNameEditText.setFocusableInTouchMode(false);
					medicineNameEditText.clearFocus();
				} else{
					medicineNameEditText.setFocusable(true);
					medicineNameEditText.setFocusableInTouchMode(true);
					medicineNameEditText.requestFocus();
					medicineNameEditText.setText(userDefinedMedicineName);
					medicineNameEditText.setSelection(medicineNameEditText.getText().length());
					pulloutInput();//唤起输入法键盘
				}
			}
			break;
		case 1111:
			if (resultCode == RESULT_OK) {
				// Request 1111 always finishes the screen, and reports RESULT_OK only when the
				// per-user "hasDonation" flag reads "1".
				if (StorageUtils.getUserString(AppConstants.getCurrentUser().getId() + "hasDonation") != null) {
					if ("1".equals(StorageUtils.getUserString(AppConstants.getCurrentUser().getId() + "hasDonation"))) {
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
	 * toggleSoftInput flips the keyboard's visibility; here it follows requestFocus on the
	 * custom-name field.
	 */
	public void pulloutInput() {
		InputMethodManager imm=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
