/*
 * Lists praises for the doctor that AppConstants.getDoctor() returns, one page at a time. onCreate
 * clears the shared AppConstants.praiseList and requests page 1, and PraiseListCallback receives
 * this activity. appendPraises turns each shared entry not yet shown into a row map, and the
 * adapter displays it. onLoadMore moves to the next page before posting, and rollBackPage can step
 * that page back. Load more is switched off once the total number of rows shown is below pageSize.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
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
import unnamed.HttpHelper;
import com.cyvodex.ruyi.patient.ui.control.XListView.ListRefreshListener;
import unnamed.PraiseItemClickListener;
import unnamed.PraiseListCallback;
import unnamed.StringUtils;
import unnamed.DateUtils;

/**
 * Paged list of praises for AppConstants.getDoctor(). Pull to refresh is off and load more is on.
 */
public class PariseListActivity extends PublicActivity implements ListRefreshListener {
	private XListView listView;
	private SimpleAdapter adapter;
	/**
	 * Rows backing the adapter, keyed by the names in the adapter's from array; it grows only
	 * through appendPraises.
	 */
	private List<Map<String, Object>> praiseList = new ArrayList<Map<String, Object>>();
	private int pageNum = 1;
	private int pageSize = 10;

	// Accessors for the listeners and callbacks that live outside this class
	public static Context getContext(PariseListActivity activity) {
		return activity.context;
	}

	public static XListView getListView(PariseListActivity activity) {
		return activity.listView;
	}

	public static int getPageSize(PariseListActivity activity) {
		return activity.pageSize;
	}

	/** A page that failed to load is asked for again by the next load. */
	public static void rollBackPage(PariseListActivity activity) {
		activity.pageNum--;
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa_praise_list);
		// appendPraises skips as many shared entries as there are rows, so the shared list is
		// emptied here to match the empty praiseList of this new screen.
		AppConstants.praiseList.clear();
		((TextView) findViewById(R.id.title_bar_name)).setText("评价列表");
		listView = (XListView) findViewById(R.id.lv_collection_doctor);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		loadPraises();
		// The "star" value is a drawable resource id, not text; the other keys carry strings.
		adapter = new SimpleAdapter(this.getApplicationContext(), praiseList,
				R.layout.question_doctor_oneinformation_view, new String[] { "phonenumber", "userQuestion", "star",
						"userPraise", "payrecordId" }, new int[] { R.id.one_phone_num, R.id.one_question, R.id.one_star,
						R.id.one_praise, R.id.payrecord_id_tv });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PraiseItemClickListener(this));
	}

	private void loadPraises() {
		RequestParams params = new RequestParams();
		// AppConstants.getDoctor() must be set before this screen opens.
		params.addBodyParameter("doctorId", String.valueOf(AppConstants.getDoctor().getId()));
		params.addBodyParameter("pageNum", String.valueOf(pageNum));
		params.addBodyParameter("pageSize", String.valueOf(pageSize));
		String requestUrl = "praise_readByDoctorId.action";
		HttpHelper.post(this, requestUrl, params, new PraiseListCallback(this));
	}

	/**
	 * Maps only the AppConstants entries past the rows already shown. For example, 10 rows shown and
	 * 20 entries held maps indices 10 to 19. The global list must therefore grow page by page in
	 * order.
	 */
	public static void appendPraises(PariseListActivity pariseListActivity) {
		// Rows already shown, which is also the first shared index still to map.
		int count = pariseListActivity.praiseList.size();
		for (int idx = count; idx < AppConstants.praiseList.size(); idx++) {
			Praise bean = AppConstants.praiseList.get(idx);
			Map<String, Object> tmap = new HashMap<String, Object>();
			tmap.put("userQuestion", bean.getReplyContent());
			String phone = "";
			// When the phone number is empty, the description is shown in its place.
			if (!StringUtils.isEmpty(bean.getPhonenum())) {
				phone = bean.getPhonenum();
			} else {
				phone = bean.getDescription();
			}
			tmap.put("phonenumber", phone);
			tmap.put("userPraise", bean.getContent());
			tmap.put("payrecordId", bean.getPayrecordId());
			// A score of 1 to 5 picks the matching star image; any other value, for example 0 or
			// 6, falls back to three stars.
			String slevel = String.valueOf(bean.getUserCom());
			if (slevel.equals("1")) {
				tmap.put("star", R.drawable.star_user_appraise1);
			} else if (slevel.equals("2")) {
				tmap.put("star", R.drawable.star_user_appraise2);
			} else if (slevel.equals("3")) {
				tmap.put("star", R.drawable.star_user_appraise3);
			} else if (slevel.equals("4")) {
				tmap.put("star", R.drawable.star_user_appraise4);
			} else if (slevel.equals("5")) {
				tmap.put("star", R.drawable.star_user_appraise5);
			} else {
				tmap.put("star", R.drawable.star_user_appraise3);
			}
			pariseListActivity.praiseList.add(tmap);
			// Runs once for each row added, so when no new entries exist the indicators are not
			// stopped here.
			pariseListActivity.finishListLoading();
		}
		pariseListActivity.adapter.notifyDataSetChanged();
		// Compares the total rows shown, not the size of the last page: a first page of 7 rows
		// turns load more off, while 10 rows plus 4 more makes 14 and leaves it on.
		if (pariseListActivity.praiseList.size() < pariseListActivity.pageSize) {
			pariseListActivity.listView.setPullLoadEnable(false);
		}
	}

	private void finishListLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtils.getCurrentTime());
	}
	/**
	 * Has no body; with refresh pulls switched off in onCreate, no refresh is expected.
	 */
	@Override
	public final void onRefresh() {
		
	}

	@Override
	public final void onLoadMore() {
		// The page is advanced before the post, so a failed request must call rollBackPage or that
		// page is skipped.
		pageNum++;
		loadPraises();
		finishListLoading();
	}
}
