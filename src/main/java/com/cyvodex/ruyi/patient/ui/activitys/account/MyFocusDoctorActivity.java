/*
 * Shows the doctors the user follows in a list with pull-to-refresh and pull-to-load-more, ten per
 * page. pageNum chooses the page that loadDoctors requests. FocusDoctorListCallback reaches the
 * doctors list, adapter, list view and page number through the static accessors, and calls
 * refreshList to stop the loading indicators. The adapter is created over the same doctors list
 * these accessors expose.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

import unnamed.DateUtils;
import unnamed.DoctorListAdapter3;
import unnamed.FocusDoctorItemClickListener;
import unnamed.FocusDoctorListCallback;
import unnamed.HttpHelper;

/**
 * 我关注的医生
 */
public class MyFocusDoctorActivity extends PublicActivity implements XListView.ListRefreshListener {

	private XListView listView;
	private DoctorListAdapter3 adapter;
	private TextView titleView;
	private ArrayList<Doctor> doctors = new ArrayList<Doctor>();
	/**
	 * Page numbers start at 1; onRefresh resets to 1 and onLoadMore moves forward one page.
	 */
	private int pageNum = 1;

	// 供外部回调类访问
	public static ArrayList<Doctor> getDoctorList(MyFocusDoctorActivity activity) {
		return activity.doctors;
	}

	public static Context getContext(MyFocusDoctorActivity activity) {
		return activity.context;
	}

	public static int getPageNum(MyFocusDoctorActivity activity) {
		return activity.pageNum;
	}

	public static XListView getListView(MyFocusDoctorActivity activity) {
		return activity.listView;
	}

	public static DoctorListAdapter3 getAdapter(MyFocusDoctorActivity activity) {
		return activity.adapter;
	}

	public static void refreshList(MyFocusDoctorActivity activity) {
		activity.finishRefresh();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_mufocusdoctor);

		listView = (XListView) findViewById(R.id.activity_account_myfocusdoctor_focuslistview);
		titleView = (TextView) findViewById(R.id.title_bar_name);
		adapter = new DoctorListAdapter3(this.context, doctors);
		titleView.setText("我关注的医生");
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);// 设置能刷新
		listView.setOnItemClickListener(new FocusDoctorItemClickListener(this));
	}

	/**
	 * The page size is fixed at ten, and only pageNum changes between requests.
	 */
	private void loadDoctors() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("pageNum", String.valueOf(pageNum));
		params.addBodyParameter("pageSize", "10");
		HttpHelper.requestWithCallback(this.context,
				"userV2_readMyDoctors.action", params,
				new FocusDoctorListCallback(this));
	}

	@Override
	protected void onResume() {
		// Loads on every resume using the current pageNum, not page 1: after loading up to page 3,
		// returning to the screen requests page 3 again.
		loadDoctors();
		super.onResume();
	}

	/**
	 * Ends both pull indicators and stamps the current time as the last refresh.
	 */
	private void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtils.getCurrentTime());
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh goes back to the first page before requesting.
		pageNum = 1;
		loadDoctors();
	}

	@Override
	public void onLoadMore() {
		// Example: with pageNum at 1, pulling up sets it to 2 and requests page 2; the increment
		// happens before the request is sent.
		pageNum++;
		loadDoctors();
	}
}
