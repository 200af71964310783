/*
 * Shows a pull-to-refresh list of recommended doctors loaded from the server. The adapter wraps
 * doctorList directly, so it shows whatever that list holds after notifyDataSetChanged. Each load
 * posts the device location when one is known and hands the response to DoctorListCallback, which
 * receives this activity; the static accessors expose the list, list view and adapter to such
 * classes.
 */
package com.cyvodex.ruyi.patient.ui.activitys.mobileclinics;

import android.os.Bundle;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.DoctorItemClickListener;
import unnamed.DoctorContactAdapter;
import unnamed.DoctorListCallback;
import unnamed.DateUtils;
import unnamed.HttpHelper;

public class MoreRecomendDoctorActivity extends PublicActivity implements XListView.ListRefreshListener {

	private XListView listView;
	private DoctorContactAdapter doctorAdapter;
	private ArrayList<ContactEx> doctorList = new ArrayList<ContactEx>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_recomend_doctor);
		setTitle("推荐医生");
		listView = (XListView) findViewById(R.id.more_recomend_doctorLV);
		doctorAdapter = new DoctorContactAdapter(this, doctorList, null);
		listView.setAdapter(doctorAdapter);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		// Load-more is disabled, so onLoadMore is expected to fire only through the refresh path
		// or other code.
		listView.setPullLoadEnable(false);
		loadDoctors();
		listView.setOnItemClickListener(new DoctorItemClickListener(this));
		
	}
	
	@Override
	public void onRefresh() {
		// Clearing and notifying first removes the old rows from the screen before the new request
		// starts.
		doctorList.clear();
		doctorAdapter.notifyDataSetChanged();
		loadDoctors();
		// Called right after loadDoctors returns rather than from the callback, so the refresh
		// header stops independently of when the response arrives.
		finishLoading();
	}

	@Override
	public void onLoadMore() {
		loadDoctors();
		finishLoading();
	}
	
	private void loadDoctors() {
		RequestParams params=new RequestParams();
		// Coordinates are sent only when a location fix exists; otherwise the request goes out
		// with no parameters.
		if(MyApplication.getInstance().locationHelper.location!=null){
			params.addBodyParameter("lng", MyApplication.getInstance().locationHelper.location.getLongitude()+"");
			params.addBodyParameter("lat", MyApplication.getInstance().locationHelper.location.getLatitude()+"");
		}
		// Sets a static flag on HttpHelper before the post, so it affects the request made next.
		HttpHelper.showLoading=true;
		HttpHelper.post(this, "homepageV2_getRecDoctorData.action",params, new DoctorListCallback(this));
	}
	
	private void finishLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtils.getCurrentTime());
	}
	
	public static List getDoctorList(MoreRecomendDoctorActivity activity) {
		return activity.doctorList;
	}

	public static XListView getListView(MoreRecomendDoctorActivity activity) {
		return activity.listView;
	}
	
	public static DoctorContactAdapter getDoctorAdapter(MoreRecomendDoctorActivity activity) {
		return activity.doctorAdapter;
	}
	
}
