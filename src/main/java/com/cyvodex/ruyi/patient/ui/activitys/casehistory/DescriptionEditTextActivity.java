/*
 * Edits a single text, either the symptom description or the first diagnosis result, chosen from
 * the intent extras. Symptom mode is used only when "diseasediagnosis" is absent and
 * "onditiondescription" is present. Every other case opens diagnosis mode, where the text may be
 * null if neither extra was sent. The back arrow, the save button and taps on the main layout are
 * handled by listener objects given this activity. Those listeners can reach the input, the mode
 * and the result Intent through the static accessors.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

import unnamed.DescriptionConfirmClickListener;
import unnamed.DescriptionPickClickListener;
import unnamed.DescriptionSaveClickListener;

/** 诊断详情编辑 */
public class DescriptionEditTextActivity extends PublicActivity {
	/** 输入框 */
	private EditText editText;
	/** 修改保存后,要返回的Intent */
	private Intent savedIntent;
	// 主布局
	private LinearLayout layout;
	//原内容
	private String description;
	/** true: 编辑个人主诉和现病史 false: 编辑诊断详情 */
	private boolean isSymptomMode = false;

	/**
	 * Stores the Intent to send back after a save and returns it, so the assignment and its use
	 * can share one expression.
	 */
	public static Intent setSavedIntent(DescriptionEditTextActivity activity, Intent savedIntent) {
		activity.savedIntent = savedIntent;
		return savedIntent;
	}

	public static EditText getEditText(DescriptionEditTextActivity activity) {
		return activity.editText;
	}

	public static boolean isSymptomMode(DescriptionEditTextActivity activity) {
		return activity.isSymptomMode;
	}

	public static Intent getSavedIntent(DescriptionEditTextActivity activity) {
		return activity.savedIntent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_casehistory_descriptionedittext);
		editText = (EditText) findViewById(R.id.DescriptionEditTextActivity_edit);
		
		if (getIntent().getStringExtra("diseasediagnosis") == null
				&& getIntent().getStringExtra("onditiondescription") != null) {
			// The two modes differ only in the source extra, the title and the hint; the same
			// EditText and listeners serve both.
			description = getIntent().getStringExtra("onditiondescription");
			isSymptomMode = true;
			setTitleText("病情简述");
			editText.setHint("个人主述病情，病史，病因");
		} else {
			description = getIntent().getStringExtra("diseasediagnosis");
			isSymptomMode = false;
			setTitleText("首诊结果");
			editText.setHint("请输入首次检查结果");
		}
		
		// 页面主布局
		layout = (LinearLayout) findViewById(R.id.DescriptionEditTextActivity_layout);
		// 输入框内容
		editText.setText(description);
		// The title-bar back arrow is given its own listener, so leaving through it goes through
		// DescriptionSaveClickListener rather than a plain finish.
		findViewById(R.id.title_bar_back).setOnClickListener(
				new DescriptionSaveClickListener(this));
		// 右侧按钮
		setRightButton(R.string.save, new DescriptionConfirmClickListener(this));
		
		layout.setOnClickListener(new DescriptionPickClickListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		// Hides the keyboard opened for the input whenever the activity leaves the foreground, so
		// it does not stay up over the next screen.
		hideSoftInput();
	}
}
