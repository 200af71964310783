/*
 * Shows a pull-to-refresh list of recommended fellow patients loaded from the server. patientList
 * is shared with the adapter, and PatientListCallback receives this activity so it can reach the
 * list, view and adapter through the static accessors. Unlike the doctor screen, the request
 * carries no location or other parameters.
 */
package com.cyvodex.ruyi.patient.ui.activitys.mobileclinics;

import android.os.Bundle;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtils;
import unnamed.HttpHelper;
import unnamed.PatientItemClickListener;
import unnamed.PatientContactAdapter;
import unnamed.PatientListCallback;

public class MoreRecomendPatientActivity extends PublicActivity implements XListView.ListRefreshListener {

	private XListView listView;
	private PatientContactAdapter patientAdapter;
	private ArrayList<ContactEx> patientList = new ArrayList<ContactEx>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_recomend_patient);
		setTitle("推荐患友");
		listView = (XListView) findViewById(R.id.more_recomend_patientLV);
		patientAdapter = new PatientContactAdapter(this, patientList, null);
		listView.setAdapter(patientAdapter);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		// Load-more is off; only pull-to-refresh is enabled for this list.
		listView.setPullLoadEnable(false);
		loadPatients();
		listView.setOnItemClickListener(new PatientItemClickListener(this));
	}

	@Override
	public void onRefresh() {
		// Old rows are cleared and the adapter notified so the list is empty until the new
		// response is handled.
		patientList.clear();
		patientAdapter.notifyDataSetChanged();
		loadPatients();
		// Stops the refresh header right after the request is started, not when the callback runs.
		finishLoading();
	}

	@Override
	public void onLoadMore() {
		loadPatients();
		finishLoading();
	}
	
	private void loadPatients() {
		RequestParams params=new RequestParams();
		// The static loading flag is set before every post from this screen.
		HttpHelper.showLoading=true;
		HttpHelper.post(this, "homepageV2_getRecPatientData.action",params, new PatientListCallback(this));
	}
	
	private void finishLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtils.getCurrentTime());
	}
	
	public static List getPatientList(MoreRecomendPatientActivity activity) {
		return activity.patientList;
	}

	public static XListView getListView(MoreRecomendPatientActivity activity) {
		return activity.listView;
	}
	
	public static PatientContactAdapter getPatientAdapter(MoreRecomendPatientActivity activity) {
		return activity.patientAdapter;
	}
	
}
