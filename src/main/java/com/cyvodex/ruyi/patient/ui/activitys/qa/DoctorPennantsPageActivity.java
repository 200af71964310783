/*
 * Shows the pennants received by the doctor held in AppConstants.getDoctor(). onCreate fills a
 * header with that doctor's photo, name, profession and hospital, shows any pennant count passed
 * in the intent, and then requests the first page of pennants from the server. Each request
 * carries pageNum, pageSize and doctorId, and a DoctorPennantsPageCallback built with this
 * activity is passed to it. The static accessors give code outside the instance the paging values,
 * the pennant list, the adapter and the views. Load-more raises pageNum before it requests again,
 * so each request asks for the next page.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.model.WallPennants;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants;
import unnamed.ConfirmDialogs;
import unnamed.DateUtils;
import unnamed.DoctorPennantsPageCallback;
import unnamed.HttpHelper;
import unnamed.PennantsGridAdapter;
import unnamed.PhotoPicker;

public class DoctorPennantsPageActivity extends PublicActivity implements View.OnClickListener, XListView.ListRefreshListener {

	/** 用于分页的当前页码 */
	private int pageNum = 1;

	/** 每一页的数据大小 */
	private int pageSize = 12;

	private PennantsGridAdapter adapter;

	private XListView listView;

	private TextView emptyView;
	private CircleImageView doctorImage;
	private TextView doctorName;
	private TextView professionView;
	private TextView hospitalView;
	/**
	 * Stays null unless the intent carries a "pennantsNum" extra. Only a non-null value is written
	 * into the count text view.
	 */
	private String pennantsNum;
	private String pennantsUrl = "wallPennants_readList.action";
	/**
	 * Defaults to the empty string, and is sent as the "doctorId" body parameter even when it is
	 * empty.
	 */
	private String doctorId = "";
	private List<WallPennants> pennantsList = new ArrayList<WallPennants>();

	public static int getPageNum(DoctorPennantsPageActivity activity) {
		return activity.pageNum;
	}

	/**
	 * Returns the adapter it stores, so a caller can assign and use it in one expression.
	 */
	public static PennantsGridAdapter setAdapter(DoctorPennantsPageActivity activity, PennantsGridAdapter adapter) {
		activity.adapter = adapter;
		return adapter;
	}

	public static XListView getListView(DoctorPennantsPageActivity activity) {
		return activity.listView;
	}

	public static TextView getEmptyView(DoctorPennantsPageActivity activity) {
		return activity.emptyView;
	}

	public static int getPageSize(DoctorPennantsPageActivity activity) {
		return activity.pageSize;
	}

	public static List<WallPennants> getPennantsList(DoctorPennantsPageActivity activity) {
		return activity.pennantsList;
	}

	public static PennantsGridAdapter getAdapter(DoctorPennantsPageActivity activity) {
		return activity.adapter;
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_qa_doctor_pennants);
		setTitleText(getResources().getString(R.string.ChooseDoctorAskActivity010));
		if (getIntent().getStringExtra("pennantsNum") != null) {
			pennantsNum = getIntent().getStringExtra("pennantsNum");
		}
		// The id is converted to a string only when it is non-null. Otherwise doctorId keeps its
		// empty default.
		if (AppConstants.getDoctor().getId() != null) {
			doctorId = String.valueOf(AppConstants.getDoctor().getId());
		}
		
		if (pennantsNum != null) {
			((TextView) findViewById(R.id.pennants_num_tv)).setText(pennantsNum);
		}
		doctorImage = (CircleImageView) findViewById(R.id.three_doctor_img);
		doctorName = (TextView) findViewById(R.id.three_doctor_name);
		professionView = (TextView) findViewById(R.id.three_profession);
		hospitalView = (TextView) findViewById(R.id.hospital_name);

		PhotoPicker.display(doctorImage, AppConstants.getDoctor().getIconUrl());
		doctorName.setText(AppConstants.getDoctor().getName());
		professionView.setText(AppConstants.getDoctor().getProfession());
		hospitalView.setText(AppConstants.getDoctor().getHospital());
		// 送旗点击事件
		findViewById(R.id.send_pennants_tv).setOnClickListener(this);
		listView = (XListView) findViewById(R.id.doctorXlistview);
		emptyView =  (TextView) findViewById(R.id.my_patient_emptyspace_tv);
		listView.setRefreshTime(getResources().getString(R.string.xlistview_header_hint_time));
		// Both pull gestures start disabled, so onRefresh and onLoadMore fire only if they are
		// enabled later, for example through the list view that getListView exposes.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		// The first request uses pageNum 1.
		loadPennants();
	}

	// 送旗按钮的监听器
	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.send_pennants_tv:
			// Leaves without navigating when there is no current doctor or when
			// showTouristPromptIfNeeded returns true.
			if (AppConstants.getDoctor() == null || ConfirmDialogs.showTouristPromptIfNeeded(context)) {
				return;
			}

			Intent localIntent = new Intent(context, MyPennantsActivity.class);
			localIntent.putExtra("doctorId", String.valueOf(AppConstants.getDoctor().getId()));
			// The extra key is spelled "dcotorName", and the receiving activity has to read that
			// exact key.
			localIntent.putExtra("dcotorName", AppConstants.getDoctor().getName());
			startActivity(localIntent);
			break;
		default:
			break;
		}
	}

	/** 加载流旗数据 */
	private void loadPennants() {
		RequestParams params = new RequestParams();
		// All three values are sent as strings. On the first call they are "1", "12" and the
		// doctor id.
		params.addBodyParameter("pageNum", String.valueOf(pageNum));
		params.addBodyParameter("pageSize", String.valueOf(pageSize));
		params.addBodyParameter("doctorId", doctorId);
		HttpHelper.requestWithCallback(context, pennantsUrl, params,
				new DoctorPennantsPageCallback(this));
	}

	/**
	 * Stops both the refresh and load-more indicators, then stamps the header with the current
	 * time.
	 */
	private void refreshListView() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtils.getCurrentTime());
	}

	/**
	 * Empty, because pull-to-refresh is disabled in onCreate.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// 加载更多
		pageNum++;
		// Because pageNum was already incremented, the second call requests page 2, which with
		// pageSize 12 covers entries 13 to 24 if the server pages by size.
		loadPennants();
		// Runs as soon as loadPennants returns, not when the response handled by
		// DoctorPennantsPageCallback arrives.
		refreshListView();
	}
}
