/*
 * Shows the current account's donation records as a list that pages 15 records at a time from the
 * server. onCreate reads accountId and accountType from the intent extras, attaches a
 * DonationAdapter and requests page 1. onRefresh goes back to page 1 and onLoadMore moves to the
 * next page before requesting it. The static accessors give other classes, such as the
 * DonationCallback that loadDonations builds around this activity, access to the list view,
 * records, adapter, page number and last-page flag. onActivityResult sets the order status of the
 * adapter's selected record to "1".
 */
package com.cyvodex.ruyi.patient.ui.activitys.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvodex.ruyi.model.ex.MedicinePayrecordEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

import unnamed.DonationAdapter;
import unnamed.DonationCallback;
import unnamed.HttpHelper;

public class UserDonationActivity extends PublicActivity implements
		View.OnClickListener, XListView.ListRefreshListener {
	private XListView donationListView;
	private List<MedicinePayrecordEx> payRecords;
	private String accountId;
	private String accountType;
	/**
	 * Page number sent with each request; it starts at 1, onRefresh sets it back to 1 and
	 * onLoadMore increments it.
	 */
	private int pageNum = 1;
	/**
	 * Changed only through setLastPage; once true, onLoadMore stops requesting pages.
	 */
	private boolean lastPage;
	private DonationAdapter adapter;

	/**
	 * The static accessors below take the activity as a parameter so code outside the class can
	 * read or replace its paging state.
	 */
	public static XListView getListView(UserDonationActivity activity) {
		return activity.donationListView;
	}

	public static List setPayRecords(UserDonationActivity activity, List payRecords) {
		activity.payRecords = payRecords;
		return payRecords;
	}

	public static boolean setLastPage(UserDonationActivity activity, boolean lastPage) {
		activity.lastPage = lastPage;
		return lastPage;
	}

	public static int getPageNum(UserDonationActivity activity) {
		return activity.pageNum;
	}

	public static List getPayRecords(UserDonationActivity activity) {
		return activity.payRecords;
	}

	public static DonationAdapter getAdapter(UserDonationActivity activity) {
		return activity.adapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_drug_donation);
		// getExtras() returns null when the intent carries no extras, so the caller must supply
		// both accountId and accountType.
		accountId = getIntent().getExtras().getString("accountId");
		accountType = getIntent().getExtras().getString("accountType");
		setOnTouchView(findViewById(R.id.drugXlistview));
		setTitle("我的公益");
		
		donationListView = (XListView) findViewById(R.id.drugXlistview);
		
		adapter = new DonationAdapter(UserDonationActivity.this);
		donationListView.setAdapter(adapter);
		// Both pull gestures start disabled; onLoadMore turns refresh back on when the last page
		// is reached.
		donationListView.setPullLoadEnable(false);
		donationListView.setPullRefreshEnable(false);
		donationListView.setXListViewListener(this);
		loadDonations();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		pageNum = 1;
		loadDonations();
	}

	@Override
	public void onLoadMore() {
		pageNum++;
		// On the last page no request is sent: load-more is turned off, pull-to-refresh is turned
		// on so the user can start again from page 1, and both spinners stop.
		if (lastPage) {
			donationListView.setPullLoadEnable(false);
			donationListView.setPullRefreshEnable(true);
			donationListView.stopRefresh();
			donationListView.stopLoadMore();
		} else
			loadDonations();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 1 and 2 are handled the same way. On RESULT_OK, the record at the
		// adapter's selected position is marked "1" and the same list is handed back to the
		// adapter so the row redraws. payRecords must already be filled at this point.
		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				payRecords.get(adapter.getSelectedPosition()).setOrderStatus(
						"1");
				adapter.setData(payRecords);
				adapter.notifyDataSetChanged();
			}
			break;
		case 2:
			if (resultCode == Activity.RESULT_OK) {
				payRecords.get(adapter.getSelectedPosition()).setOrderStatus(
						"1");
				adapter.setData(payRecords);
				adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sends accountId, accountType, a fixed page size of 15 and the current page number. For
	 * example, pageNum 3 asks for the third block of 15 records. The response goes to a
	 * DonationCallback built around this activity.
	 */
	private void loadDonations() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("accountId", accountId);
		params.addBodyParameter("accountType", accountType);
		params.addBodyParameter("pageSize", String.valueOf(15));
		params.addBodyParameter("pageNum", String.valueOf(pageNum));
		HttpHelper.requestWithCallback(UserDonationActivity.this,
				"patientMark_readAccountMarkV5.action", params,
				new DonationCallback(UserDonationActivity.this));
	}
}
