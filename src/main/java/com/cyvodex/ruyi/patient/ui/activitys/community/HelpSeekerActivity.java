/*
 * Lists the people who applied for one donation, passed in as the "donation" extra, in an
 * XListView with pull-to-refresh paging. onCreate binds the list, builds the adapter over
 * applyList and fires the first request. The response goes to DonationDetailCallback, which is
 * given this activity and can reach the page number, list, adapter and view through the static
 * accessors. finish reports RESULT_OK only when the adapter says something changed.
 */
package com.cyvodex.ruyi.patient.ui.activitys.community;

import android.os.Bundle;

import com.cyvodex.ruyi.model.ex.MedicineApplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.DonationMedicines;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApplyListAdapter;
import unnamed.DateUtils;
import unnamed.DonationDetailCallback;
import unnamed.HttpHelper;

/**
 * 求助者列表
 *
 */
public class HelpSeekerActivity extends PublicActivity implements XListView.ListRefreshListener {

	private XListView listView;

	private List<MedicineApplyEx> applyList;
	private ApplyListAdapter adapter;
	DonationMedicines donation;

	/**
	 * Page index starting at 1: onRefresh resets it to 1 and onLoadMore adds one, and each request
	 * sends it with the fixed page size of 10.
	 */
	private int pageNumber = 1;
	private final int pageSize = 10;

	public static int getPageNumber(HelpSeekerActivity activity) {
		return activity.pageNumber;
	}

	public static List getApplyList(HelpSeekerActivity activity) {
		return activity.applyList;
	}

	public static ApplyListAdapter getAdapter(HelpSeekerActivity activity) {
		return activity.adapter;
	}

	public static XListView getListView(HelpSeekerActivity activity) {
		return activity.listView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_help_seeker);
		initView();
		setupAdapter();
		setListViewListener();
	}

	private void setListViewListener() {
		this.listView.setXListViewListener(this);
	}

	private void setupAdapter() {
		applyList = new ArrayList<MedicineApplyEx>();
		// The "donation" extra is required; without it donation.id throws on the next line.
		donation = (DonationMedicines) getIntent().getSerializableExtra("donation");
		adapter = new ApplyListAdapter(this, applyList, donation.id);
		listView.setAdapter(adapter);
		requestData();
	}

	private void initView() {
		setTitle("求助者");
		listView = (XListView) findViewById(R.id.help_seeker_listview);
		// Load-more starts disabled, so only pull-to-refresh works until something turns it on.
		listView.setPullLoadEnable(false);
	}

	private void requestData() {
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("medicineName", donation.medicineName);
		requestParams.addBodyParameter("medicineId", donation.medicineId);
		requestParams.addBodyParameter("donationId", donation.id);
		requestParams.addBodyParameter("applyListOnly", "1");
		requestParams.addBodyParameter("pageNumApply", pageNumber + "");
		requestParams.addBodyParameter("pageSizeApply", pageSize + "");
		// showLoading is a static flag on the helper, so this setting is shared with every other
		// caller.
		HttpHelper.showLoading = false;
		HttpHelper.post(this, "patientMedicine_getMyDonationDetail.action", requestParams, new DonationDetailCallback(
				this));
	}

	@Override
	public void finish() {
		// The caller gets RESULT_OK only when the adapter reports a change; otherwise no result is
		// set.
		if (adapter.hasChanged()) {
			setResult(RESULT_OK);
		}
		super.finish();
	}

	private void finishLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtils.getCurrentTime());
	}

	@Override
	public void onRefresh() {
		pageNumber = 1;
		requestData();
		// finishLoading runs right after requestData returns, not when its response is handled, so
		// the refresh indicator stops at once.
		finishLoading();
	}

	@Override
	public void onLoadMore() {
		pageNumber++;
		requestData();
		finishLoading();
	}
}
