/*
 * Shows a paged list and grid of lab-exam item results for one disease course. onCreate reads the
 * item name, the disease course id and the patient name from the intent, sets the title, starts at
 * page 1 and loads that page. Each load clears dataList and posts the course id, item name and
 * page number, handing the activity to an AnalyzeCaseDetailsCallback. The static accessors expose
 * the list, adapters, views and context to code outside the class, such as that callback.
 * leftClick and rightClick move pageNum and reload.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.BlankClickableGridView;
import com.cyvodex.ruyi.patient.ui.control.SearchListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AnalyzeCaseDetailsCallback;
import unnamed.ExamAdapter;
import unnamed.HttpHelper;
import unnamed.ExamGridAdapter;

/** 
 * 项目类名：AnalyzeCaseDetailsActivity.java 
 * 功能说明：数据分析内容详情界面
 */
public class AnalyzeCaseDetailsActivity extends PublicActivity {
	private SearchListView detailListView;
	private ArrayList<HashMap<String, String>>dataList;
	private ExamAdapter adapter;
	private ExamGridAdapter gridAdapter;
	private BlankClickableGridView gridView;
	private int pageNum;
	private String inspectionItemName;

	/**
	 * Uses post-decrement, so it returns the page number before the decrease: if pageNum is 3, it
	 * returns 3 and pageNum becomes 2.
	 */
	public static int decrementPageNum(AnalyzeCaseDetailsActivity activity) {
		return activity.pageNum--;
	}

	public static ExamAdapter setAdapter(AnalyzeCaseDetailsActivity activity, ExamAdapter adapter) {
		activity.adapter = adapter;
		return adapter;
	}

	public static ExamGridAdapter setGridAdapter(AnalyzeCaseDetailsActivity activity, ExamGridAdapter gridAdapter) {
		activity.gridAdapter = gridAdapter;
		return gridAdapter;
	}

	public static ArrayList<HashMap<String, String>> getDataList(AnalyzeCaseDetailsActivity activity) {
		return activity.dataList;
	}

	public static Context getContext(AnalyzeCaseDetailsActivity activity) {
		return activity.context;
	}

	public static ExamAdapter getAdapter(AnalyzeCaseDetailsActivity activity) {
		return activity.adapter;
	}

	public static SearchListView getDetailListView(AnalyzeCaseDetailsActivity activity) {
		return activity.detailListView;
	}

	public static ExamGridAdapter getGridAdapter(AnalyzeCaseDetailsActivity activity) {
		return activity.gridAdapter;
	}

	public static Context getActivityContext(AnalyzeCaseDetailsActivity activity) {
		return activity.context;
	}

	public static BlankClickableGridView getGridView(AnalyzeCaseDetailsActivity activity) {
		return activity.gridView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_casehistory_analyze_case_details);
		// inspectionItemName stays null when this extra is absent, and that is the value
		// loadExamItems then sends as examName.
		if(getIntent().getStringExtra("inspectionItemName") != null) {
			inspectionItemName = getIntent().getStringExtra("inspectionItemName");
			((TextView) findViewById(R.id.inspection_item_name_tv)).setText(inspectionItemName);
		}
		//病程Id
		if(getIntent().getStringExtra("diseaseCourseId") != null) {
			diseaseCourseId = getIntent().getStringExtra("diseaseCourseId");
		}
		//患者名字
		if(getIntent().getStringExtra("name") != null) {
			// The title is the passed patient name plus a suffix string, falling back to the
			// default title when no name is given.
			setTitleText(getIntent().getStringExtra("name") + getResources().getString(R.string.AnalyzeCase002));
		} else {
			setTitleText(getResources().getString(R.string.AnalyzeCase001));
		}
		// Pages are numbered from 1, and leftClick relies on this to refuse to go below page 1.
		pageNum = 1;
		detailListView = (SearchListView)findViewById(R.id.inspection_item_detail_lv);
		gridView = (BlankClickableGridView)findViewById(R.id.case_history_inspection_gv);
		dataList = new ArrayList<HashMap<String,String>>();
		loadExamItems();
	}
	/**
	 * Starts as an empty string so the request still has a value when the intent brings no disease
	 * course id.
	 */
	private String diseaseCourseId = "";
	private void loadExamItems() {		
		// Clearing before the request means the callback fills a fresh list for the new page
		// instead of adding to the old one.
		dataList.clear();//清除保证数据更新正常
		RequestParams rp=new RequestParams();
		rp.addBodyParameter("diseaseCourseId", diseaseCourseId);
		rp.addBodyParameter("examName", inspectionItemName);
		rp.addBodyParameter("pageNum", String.valueOf(pageNum));
		HttpHelper.requestWithCallback(this, "diseaseCourseExamReport_getAllItems.action", rp, new AnalyzeCaseDetailsCallback(this));
	}
	/**
	 * 上一页
	 * @param view
	 */
	public void leftClick(View view) {
		// Moves back only while the result stays at least 1; on page 1 a toast is shown and no
		// request is sent.
		if((pageNum - 1) > 0) {
			pageNum--;
			loadExamItems();
		} else {
			showShortToast(R.string.AnalyzeCaseDetailsActivity003);
		}
		
	}
	/**
	 * 下一页
	 * @param view
	 */
	public void rightClick(View view) {
		// Advances one page and reloads; this method checks no upper page limit.
		pageNum++;
		loadExamItems();
	}
}
