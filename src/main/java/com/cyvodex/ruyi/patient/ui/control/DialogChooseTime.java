/*
 * An activity that works as a time picker. Each of nine month options, when clicked, returns
 * RESULT_OK with a "choosedTime" string extra and closes. The caller must start it for a result to
 * receive the value. The extra is a string of the month count, so the caller has to parse it, and
 * the 999 option sends "0" instead of its own number.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

public class DialogChooseTime extends PublicActivity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_casehistory_choose_time);
		
		// Every id must exist in dialog_casehistory_choose_time, or findViewById returns null and
		// the call throws.
		findViewById(R.id.analyze_case_chart_month_3).setOnClickListener(this);
		findViewById(R.id.analyze_case_chart_month_6).setOnClickListener(this);
		findViewById(R.id.analyze_case_chart_month_9).setOnClickListener(this);
		findViewById(R.id.analyze_case_chart_month_12).setOnClickListener(this);
		findViewById(R.id.analyze_case_chart_month_18).setOnClickListener(this);
		findViewById(R.id.analyze_case_chart_month_24).setOnClickListener(this);
		findViewById(R.id.analyze_case_chart_month_36).setOnClickListener(this);
		findViewById(R.id.analyze_case_chart_month_60).setOnClickListener(this);
		findViewById(R.id.analyze_case_chart_month_999).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.analyze_case_chart_month_3:
			setResult(RESULT_OK,new Intent().putExtra("choosedTime", "3"));
			finish();
			break;
		case R.id.analyze_case_chart_month_6:
			setResult(RESULT_OK,new Intent().putExtra("choosedTime", "6"));
			finish();
			break;
		case R.id.analyze_case_chart_month_9:
			setResult(RESULT_OK,new Intent().putExtra("choosedTime", "9"));
			finish();
			break;
		case R.id.analyze_case_chart_month_12:
			setResult(RESULT_OK,new Intent().putExtra("choosedTime", "12"));
			finish();
			break;
		case R.id.analyze_case_chart_month_18:
			setResult(RESULT_OK,new Intent().putExtra("choosedTime", "18"));
			finish();
			break;
		case R.id.analyze_case_chart_month_24:
			setResult(RESULT_OK,new Intent().putExtra("choosedTime", "24"));
			finish();
			break;
		case R.id.analyze_case_chart_month_36:
			setResult(RESULT_OK,new Intent().putExtra("choosedTime", "36"));
			finish();
			break;
		case R.id.analyze_case_chart_month_60:
			setResult(RESULT_OK,new Intent().putExtra("choosedTime", "60"));
			finish();
			break;
		// Unlike the others, this option does not send the number in its id; it sends "0".
		case R.id.analyze_case_chart_month_999:
			setResult(RESULT_OK,new Intent().putExtra("choosedTime", "0"));
			finish();
			break;
		// Only the nine views above use this listener, so no other view reaches this branch.
		default:
			break;
		}
	}

}
