/*
 * Lists doctors from user_readDoctors.action so that a pennant can be sent to one of them.
 * onCreate reads an optional pennantsId extra, binds a DoctorPennantsAdapter to the shared doctors
 * list and requests the first page. DoctorListCallback receives the response. Item clicks go to
 * PennantsItemClickListener. showPennantDialog asks for confirmation and runs AddPennantTask.
 * Static getters expose the list, adapter, view, paging values and pennantsId to outside classes.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddPennantTask;
import unnamed.ConfirmDialogs;
import unnamed.DateUtils;
import unnamed.DoctorListCallback;
import unnamed.DoctorPennantsAdapter;
import unnamed.HttpHelper;
import unnamed.PennantsItemClickListener;

public class DoctorPennantsListActivity extends PublicActivity implements
		XListView.ListRefreshListener {
	private XListView doctorListView;
	private DoctorPennantsAdapter doctorAdapter;
	private String pennantsId;
	/**
	 * Owned by the adapter and this activity together; it is cleared in onDestroy.
	 */
	private List<Doctor> doctors = new ArrayList<Doctor>();
	/**
	 * 每页显示条数
	 */
	private int pageSize = 10;
	/**
	 * 当页数
	 */
	private int pageNum = 1;

	public static List<Doctor> getDoctorList(DoctorPennantsListActivity activity) {
		return activity.doctors;
	}

	public static DoctorPennantsAdapter getDoctorAdapter(DoctorPennantsListActivity activity) {
		return activity.doctorAdapter;
	}

	public static XListView getDoctorListView(DoctorPennantsListActivity activity) {
		return activity.doctorListView;
	}

	public static int getPageNum(DoctorPennantsListActivity activity) {
		return activity.pageNum;
	}

	public static int getPageSize(DoctorPennantsListActivity activity) {
		return activity.pageSize;
	}

	public static String getPennantsId(DoctorPennantsListActivity activity) {
		return activity.pennantsId;
	}

	public static void showPennantDialogFor(DoctorPennantsListActivity activity, Doctor doctor) {
		activity.showPennantDialog(doctor);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa_doctor_send_pennants_list);
		this.setTitleText(this.getResources().getString(
				R.string.DoctorPennantsListActivity013));
		// pennantsId stays null when the launching intent carries no such extra.
		if (getIntent().getStringExtra("pennantsId") != null) {
			pennantsId = getIntent().getStringExtra("pennantsId");
		}
		doctorListView = (XListView) this.findViewById(R.id.doctorXlistview);
		doctorListView.setRefreshTime(this.getResources().getString(R.string.xlistview_header_hint_time));
		doctorListView.setXListViewListener(this);
		doctorListView.setPullLoadEnable(false);
		doctorListView.setPullRefreshEnable(false);
		doctorListView.setOnItemClickListener(new PennantsItemClickListener(this));
		doctorAdapter = new DoctorPennantsAdapter(this, doctors);
		doctorListView.setAdapter(doctorAdapter);

		loadDoctors();
	}

	@SuppressLint("NewApi")
	private void showPennantDialog(final Doctor doctor) {
		// Returns without a dialog for a missing doctor or a doctor without a name.
		if (doctor == null || doctor.getName() == null)
			return;
		String message = getResources().getString(
				R.string.DoctorPennantsListActivity001)
				+ doctor.getName()
				+ getResources().getString(
						R.string.DoctorPennantsListActivity002);

		ConfirmDialogs.showConfirm(context, message, getResources().getString(R.string.MSGI0001), getResources().getString(R.string.MSGI0002),
				new AddPennantTask(this, doctor));
	}

	/**
	 * Only paging values are sent; neither pennantsId nor a doctor filter is part of the request.
	 */
	public void loadDoctors() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("pageNum", String.valueOf(pageNum));
		params.addBodyParameter("pageSize", String.valueOf(pageSize));
		HttpHelper.requestWithCallback(this, "user_readDoctors.action", params,
				new DoctorListCallback(this));
	}

	/**
	 * Stops both list indicators and stamps the current time. It runs right after the request is
	 * started, not when the response arrives.
	 */
	private void refreshListView() {
		doctorListView.stopRefresh();
		doctorListView.stopLoadMore();
		doctorListView.setRefreshTime(DateUtils
				.getCurrentTime());
	}

	@Override
	public void onRefresh() {
		// Resets to page 1 before requesting, so a refresh always starts from the first page.
		pageNum = 1;
		loadDoctors();
		refreshListView();
	}

	@Override
	public void onLoadMore() {
		// Moves to the next page before requesting it.
		pageNum++;
		loadDoctors();
		refreshListView();
	}

	@Override
	protected void onDestroy() {
		// Clears the shared doctor list before the activity is torn down.
		doctors.clear();
		super.onDestroy();
	}
}
