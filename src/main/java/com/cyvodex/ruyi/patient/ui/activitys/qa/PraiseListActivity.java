/*
 * Shows the evaluations of the current doctor in a paged XListView with pull-to-refresh and
 * load-more. requestPraises posts doctorId, pageNum and pageSize to praise_readByDoctorId.action
 * with a PraiseListCallback. fillPraiseList turns entries of the shared AppConstants.praiseList
 * that are not yet shown into row maps for the SimpleAdapter. onRefresh and onLoadMore set pageNum
 * before each request, and static accessors give other classes access to the private state.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Praise;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.DateUtils;
import unnamed.HttpHelper;
import unnamed.PraiseItemClickListener;
import unnamed.PraiseListCallback;
import unnamed.PraiseListHandler;
import unnamed.StringUtils;

public class PraiseListActivity extends PublicActivity implements XListView.ListRefreshListener{

	private XListView listView;

	/**
	 * Backs the adapter and is only appended to by fillPraiseList, so its rows match the first
	 * entries of AppConstants.praiseList in order.
	 */
	private List<Map<String, Object>> praiseItems = new ArrayList<Map<String, Object>>();

	private SimpleAdapter adapter;

	/**
	 * 当前页号
	 */
	private int pageNum = 1;

	/**
	 * 每页多少条
	 */
	private int pageSize = 10;
	@SuppressLint("HandlerLeak")
	private Handler handler = new PraiseListHandler(this);

	public static void notifyLoadFinished(PraiseListActivity activity) {
		activity.finishLoad();
	}

	/** A page that failed to load is asked for again by the next load. */
	public static void rollBackPage(PraiseListActivity activity) {
		activity.pageNum--;
	}

	public static Context getContext(PraiseListActivity activity) {
		return activity.context;
	}

	public static XListView getListView(PraiseListActivity activity) {
		return activity.listView;
	}

	public static int getPageNum(PraiseListActivity activity) {
		return activity.pageNum;
	}

	public static List getPraiseItems(PraiseListActivity activity) {
		return activity.praiseItems;
	}

	public static int getPageSize(PraiseListActivity activity) {
		return activity.pageSize;
	}

	public static void refreshPraiseList(PraiseListActivity activity) {
		activity.fillPraiseList();
	}

	public static Handler getHandler(PraiseListActivity activity) {
		return activity.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa_praise_list);
		// Clears the shared list so that fillPraiseList starts building rows from index 0 for this
		// screen.
		AppConstants.praiseList.clear();
		TextView titleBox = (TextView) findViewById(R.id.title_bar_name);
		titleBox.setText("评价列表");
		listView = (XListView) findViewById(R.id.lv_collection_doctor);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		requestPraises();
		// The from-keys map in order onto the view ids; "star" holds a drawable resource id rather
		// than text. fillPraiseList calls adapter, so it must not run before this assignment.
		adapter = new SimpleAdapter(
				getApplicationContext(),
				praiseItems,
				R.layout.question_doctor_oneinformation_view,
				new String[] { "phonenumber", "userQuestion", "star", "userPraise","payrecordId"},
				new int[] { R.id.one_phone_num, R.id.one_question, R.id.one_star,
						R.id.one_praise, R.id.payrecord_id_tv});
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PraiseItemClickListener(this));

	}

	/**
	 * 请求医生评价
	 */
	private void requestPraises() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("doctorId",
				String.valueOf(AppConstants.getDoctor().getId()));
		params.addBodyParameter("pageNum", String.valueOf(pageNum));
		params.addBodyParameter("pageSize", String.valueOf(pageSize));
		HttpHelper.requestWithCallback(this, "praise_readByDoctorId.action", params, new PraiseListCallback(this));
	}
	@SuppressWarnings("unchecked")
	private void fillPraiseList(){
		// Starts at the number of rows already built. For example, with 10 rows shown and 20
		// praises held, only entries 10 to 19 become new rows.
		int count = praiseItems.size();
		for (int i = count; i < AppConstants.praiseList.size(); i++) {
			Praise praise = AppConstants.praiseList.get(i);
			//得到item项并填充数据
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("userQuestion", praise.getReplyContent());
			//如果获得的手机号为空，显示用户主叙述
			map.put("phonenumber", StringUtils.isEmpty(praise.getPhonenum())?praise.getDescription():praise.getPhonenum());
			map.put("userPraise", praise.getContent());
			map.put("payrecordId", praise.getPayrecordId() );
			// A userCom of 1 to 5 selects the matching star drawable; any other value shows three
			// stars.
			String grade = String.valueOf(praise.getUserCom());
			if (grade.equals("1")) {
				map.put("star", R.drawable.star_user_appraise1);
			} else if (grade.equals("2")) {
				map.put("star", R.drawable.star_user_appraise2);
			} else if (grade.equals("3")) {
				map.put("star", R.drawable.star_user_appraise3);
			} else if (grade.equals("4")) {
				map.put("star", R.drawable.star_user_appraise4);
			} else if (grade.equals("5")) {
				map.put("star", R.drawable.star_user_appraise5);
			} else {
				map.put("star", R.drawable.star_user_appraise3);
			}
			praiseItems.add(map);
			finishLoad();
		}
		adapter.notifyDataSetChanged();
		// Compares the total row count, not the size of the last page, with pageSize. For example,
		// 7 rows with a pageSize of 10 turns load-more off.
		if (praiseItems.size() < pageSize) {
			listView.setPullLoadEnable(false);
		}
	}
	private void finishLoad() { 
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtils.getCurrentTime()); 
	}

	@Override
	public void onRefresh() {
		pageNum=1;
		requestPraises();
	}

	@Override
	public void onLoadMore() {
		// pageNum is raised before the request; rollBackPage lowers it again when that page fails
		// to load.
		pageNum++;
		requestPraises();
	}
}
