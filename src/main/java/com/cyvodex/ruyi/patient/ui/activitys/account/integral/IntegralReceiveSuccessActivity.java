/*
 * Shows a points-earned message and closes itself. The count from the "count" extra is enlarged
 * inside the text, and the "type" extra picks the icon. A Timer runs FinishDelayTask after 2000
 * ms. The overridden finish sets RESULT_OK while resultSent is 0, and nothing in this class
 * changes that value.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account.integral;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

import java.util.Timer;

import unnamed.FinishDelayTask;

public class IntegralReceiveSuccessActivity extends PublicActivity {
	private ImageView iconView;
	private TextView textView;
	int resultSent = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_integral_receive);
		
		iconView = (ImageView) findViewById(R.id.imageview);
		textView = (TextView) findViewById(R.id.text);
		
		/**
		 * type: 0 签到, 1 任务, 2 答题
		 * */
		Intent intent = getIntent();
		// A missing "type" gives 0, the sign-in icon; values outside 0 to 2 leave the icon without
		// a background.
		int type = intent.getIntExtra("type", 0);
		String text ="成功获取"+ intent.getStringExtra("count") + "个积分";
		SpannableStringBuilder ssb = new SpannableStringBuilder(text);
		//积分数字以30dp显示
		ssb.setSpan(new AbsoluteSizeSpan(30, true), 4, text.length()-3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE); 
		textView.setText(ssb);
		
		switch (type) {
		case 0:
			iconView.setBackgroundResource(R.drawable.integral_sign_suscess_icon);
			break;
		case 1:
			iconView.setBackgroundResource(R.drawable.integral_task_suscess_icon);
			break;
		case 2:
			iconView.setBackgroundResource(R.drawable.integral_answer_suscess_icon);
			break;
		default:
			break;
		}
		
		
		// FinishDelayTask gets this activity, so the screen closes after 2000 ms unless it has
		// already finished.
		new Timer().schedule(new FinishDelayTask(IntegralReceiveSuccessActivity.this),2000);
	}

	@Override
	public void finish() {
		if (resultSent==0) {
			setResult(RESULT_OK);
		}
		super.finish();
	}
}
