/*
 * Requests the report groups of one disease course and shows them in a list under a fixed title.
 * onCreate reads the disease course id and the patient name from the intent and posts the id to
 * the group endpoint, handing the activity to an AnalyzeCaseListCallback. The static accessors
 * expose listView, adapter, name and diseaseCourseId to code outside the class, such as that
 * callback.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory;

import android.os.Bundle;
import android.widget.ListView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.lidroid.xutils.http.RequestParams;

import unnamed.AnalyzeCaseListCallback;
import unnamed.HttpHelper;
import unnamed.InspectionItemAdapter;

/** 
 * 项目类名：AnalyzeCaseListActivity.java 
 * 功能说明：数据分析界面
 */
public class AnalyzeCaseListActivity extends PublicActivity {
	private ListView listView;
	private InspectionItemAdapter adapter;
	/** 病程Id **/
	private String diseaseCourseId;
	/** 点击的用户名称 **/
	private String name;

	/**
	 * This setter and the others return the value they store, so a caller can assign and use it in
	 * one expression.
	 */
	public static ListView setListView(AnalyzeCaseListActivity activity, ListView listView) {
		activity.listView = listView;
		return listView;
	}

	public static InspectionItemAdapter getAdapter(AnalyzeCaseListActivity activity) {
		return activity.adapter;
	}

	public static InspectionItemAdapter setAdapter(AnalyzeCaseListActivity activity, InspectionItemAdapter adapter) {
		activity.adapter = adapter;
		return adapter;
	}

	public static ListView getListView(AnalyzeCaseListActivity activity) {
		return activity.listView;
	}

	public static String getName(AnalyzeCaseListActivity activity) {
		return activity.name;
	}

	public static String getDiseaseCourseId(AnalyzeCaseListActivity activity) {
		return activity.diseaseCourseId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_casehistory_analyze_case_list);
		setTitleText(getResources().getString(R.string.AnalyzeCase003));
		// getStringExtra returns null for a missing extra, so both fields may be null, and the id
		// is then posted as it is.
		diseaseCourseId = getIntent().getStringExtra("diseaseCourseId");
		name = getIntent().getStringExtra("name");
		loadExamGroups();
	}
	private void loadExamGroups() {		
		//初始化各项报告分类
		RequestParams param = new RequestParams();
		param.addBodyParameter("diseaseCourseId", diseaseCourseId);
		HttpHelper.requestWithCallback(this, "diseaseCourseExamReport_getCountGroup.action", param, new AnalyzeCaseListCallback(this));
	}

}
