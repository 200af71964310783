/*
 * Shows a paged list of doctors: the user's own doctors, or a second list when the "isMyDoctor"
 * extra is false, with that choice fixing the list endpoint, the unfollow endpoint and the title.
 * onResume resets to page 1 and calls loadDoctors only while needLoad is set, clearing it first.
 * markNeedLoad lets outside code allow the next load. The static accessors give the external
 * listener, binder and callback classes access to this activity's list, adapter and paging state.
 * A long press on the user's own list opens a confirm dialog for unfollowing, and a push message
 * reloads the list from page 1.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.thirdparty.baidu.MyPushMessageReceiver;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.cyvodex.ruyi.patient.utils.BaiduPushUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.CancelFollowCallback;
import unnamed.CancelFollowClickListener;
import unnamed.DoctorItemClickListener;
import unnamed.DoctorListCallback;
import unnamed.DoctorViewBinder;
import unnamed.HttpHelper;
import com.cyvodex.ruyi.patient.ui.control.XListView.ListRefreshListener;
import unnamed.PushMessageListener;
import unnamed.DateUtils;

public class DoctorListActivity extends PublicActivity implements PushMessageListener, ListRefreshListener, AdapterView.OnItemLongClickListener {
	private XListView listView;
	private SimpleAdapter adapter;
	/**
	 * Unfollow endpoint picked in onCreate to match the list being shown; cancelFollow posts to
	 * it.
	 */
	private String cancelAction = "";
	private List<Map<String, String>> doctorList = new ArrayList<Map<String, String>>();
	/**
	 * One-based page sent to the server; onResume, onRefresh and onMessage reset it to 1, and
	 * onLoadMore increments it.
	 */
	private int pageNum = 1;
	private int pageSize = 10;
	private String listAction = "";
	/**
	 * True for the user's own doctors; only then does a long press offer to unfollow.
	 */
	private boolean showingMine = false;
	/**
	 * Starts true, so the first onResume loads; each load through onResume or onRefresh clears it,
	 * so later resumes or pulls do nothing until markNeedLoad sets it again.
	 */
	private boolean needLoad = true;

	// Accessors for the listeners and callbacks that live outside this class
	public static Context getContext(DoctorListActivity activity) {
		return activity.context;
	}

	public static List getDoctorList(DoctorListActivity activity) {
		return activity.doctorList;
	}

	public static XListView getListView(DoctorListActivity activity) {
		return activity.listView;
	}

	public static SimpleAdapter getAdapter(DoctorListActivity activity) {
		return activity.adapter;
	}

	public static int getPageNum(DoctorListActivity activity) {
		return activity.pageNum;
	}

	public static int getPageSize(DoctorListActivity activity) {
		return activity.pageSize;
	}

	public static boolean isShowingMine(DoctorListActivity activity) {
		return activity.showingMine;
	}

	public static void markNeedLoad(DoctorListActivity activity) {
		activity.needLoad = true;
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa_doctor_list);
		// With no extra present, the default of true shows the user's own doctors.
		if (getIntent().getBooleanExtra("isMyDoctor", true)) {
			((TextView) findViewById(R.id.title_bar_name)).setText(R.string.DoctorListActivity001);
			listAction = "user_readMyDoctors.action";
			cancelAction = "user_doctorCancel.action";
			showingMine = true;
		} else {
			((TextView) findViewById(R.id.title_bar_name)).setText(R.string.DoctorListActivity002);
			listAction = "user_readRuyiDoctors.action";
			cancelAction = "user_ruyiDoctorCancel.action";
			showingMine = false;
		}
		
		listView = (XListView) findViewById(R.id.lv_collection_doctor);
		listView.setRefreshTime(getResources().getString(R.string.xlistview_header_hint_time));
		// Load more starts disabled, so the list starts with only the first page.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new DoctorItemClickListener(this));
		listView.setOnItemLongClickListener(this);
		// Each map key feeds the view id at the same position in the second array, for example
		// "doctorId" to the id text view that onItemLongClick reads back; DoctorViewBinder
		// receives this activity and can take over binding.
		adapter = new SimpleAdapter(context, doctorList, R.layout.view_clnic_docter_list_item,
				new String[] {
					"doctorId", "name", "iconUrl", "posttime", "content", "newcnt"
				}, new int[] {
					R.id.clnic_doctor_item_id_tv, R.id.clnic_doctor_item_name_tv, 
					R.id.clnic_doctor_item_avatar_iv, R.id.clnic_doctor_item_time_tv,
					R.id.clnic_doctor_item_message_tv, R.id.clnic_doctor_item_unread_tv
				});
		adapter.setViewBinder(new DoctorViewBinder(this));
		listView.setAdapter(adapter);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Opening with jumpType 1 clears the shown push notifications.
		if (getIntent().getIntExtra("jumpType", 0) == 1) {
			BaiduPushUtil.clearPushNotification();
		}
		// Paired with removeListener in onPause, so push messages reach onMessage only while this
		// screen is resumed.
		MyPushMessageReceiver.addListener(this);
		if (!PushManager.isPushEnabled(this)) {
			PushManager.resumeWork(this);
		}
		// The page resets on every resume, even when needLoad blocks the reload.
		pageNum = 1;
		if (needLoad) {
			needLoad = false;
			loadDoctors();
		}
	}
	
	/**
	 * Posts pageNum and pageSize to listAction; on page 1 the old rows are cleared first, while on
	 * page 2 or later they stay in place; DoctorListCallback receives this activity.
	 */
	private void loadDoctors() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("pageNum", String.valueOf(pageNum));
		params.addBodyParameter("pageSize", String.valueOf(pageSize));
		if (pageNum == 1) {
			doctorList.clear();
		}
		HttpHelper.post(this, listAction, params, new DoctorListCallback(this));
	}
	
	/**
	 * Removes the first row whose "doctorId" matches and refreshes the adapter; the break is
	 * required because removing from the list during the for-each and then iterating again would
	 * throw ConcurrentModificationException.
	 */
	public static void removeDoctor(DoctorListActivity main, String doctorId) {
		for(Map<String, String> doc : main.doctorList) {
			if (doc.get("doctorId").equals(doctorId)) {
				main.doctorList.remove(doc);
				main.adapter.notifyDataSetChanged();
				break;
			}
		}
	}
	
	/**
	 * Stops both the pull-to-refresh and load-more indicators and shows the current time as the
	 * last refresh time.
	 */
	private void finishListLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtils.getCurrentTime());
	}
	
	@Override
	public final void onRefresh() {
		// A pull reloads only while needLoad is set; otherwise it does nothing.
		if (needLoad) {
			needLoad = false;
			doctorList.clear();
			pageNum = 1;
			loadDoctors();
			finishListLoading();
		}
	}
	
	@Override
	public final void onLoadMore() {
		// Moving past page 1 makes loadDoctors keep the rows already shown.
		pageNum++;
		loadDoctors();
		finishListLoading();
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (showingMine) {
			// The doctor id comes from the item's id text view, which the adapter fills from the
			// "doctorId" key.
			final String doctorId = ((TextView) view.findViewById(R.id.clnic_doctor_item_id_tv)).getText().toString();
			new AlertDialog.Builder(this)
				.setTitle("取消关注")
				.setMessage("是否确认取消关注当前医生?")
				.setNegativeButton(getResources().getString(R.string.MSGI0002), null)
				.setPositiveButton(getResources().getString(R.string.MSGI0001), new CancelFollowClickListener(this, doctorId)).show();
		}
		// The long press is consumed when the dialog is shown, so the normal item click does not also run.
		return showingMine;
	}
	
	/**
	 * Posts the doctor id to the unfollow endpoint chosen in onCreate; CancelFollowCallback
	 * receives this activity and the same id.
	 */
	public static void cancelFollow(final DoctorListActivity main, final String doctorId) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("doctorId", doctorId);
		HttpHelper.post(main, main.cancelAction, params, new CancelFollowCallback(main, doctorId));
	}
	@Override
	protected void onPause() {
		super.onPause();
		MyPushMessageReceiver.removeListener(this);
	}
	@Override
	public final void onMessage(String message) {
		// Reloads from page 1 whatever needLoad holds, and leaves needLoad unchanged.
		doctorList.clear();
		pageNum = 1;
		loadDoctors();
	}
}
