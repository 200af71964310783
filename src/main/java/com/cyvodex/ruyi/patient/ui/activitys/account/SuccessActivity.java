/*
 * Shows a success screen whose title is the "name" extra and whose message is "name" followed by
 * "money"; the back button's listener is built with this activity.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

import unnamed.SuccessFinishListener;

/**
 * 提交成功界面
 * 
 */
public class SuccessActivity extends PublicActivity {

	private Button backButton2;
	private TextView successText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_rechargesuccess);
		setTitleText(getIntent().getStringExtra("name"));
		backButton2 = (Button) this.findViewById(R.id.success_fanhui);
		successText = (TextView) this.findViewById(R.id.text_success);
		// Plain string concatenation, so a missing extra shows up as the text "null".
		successText.setText((getIntent().getStringExtra("name") + getIntent().getStringExtra("money")));
		backButton2.setOnClickListener(new SuccessFinishListener(this));
	}
}
