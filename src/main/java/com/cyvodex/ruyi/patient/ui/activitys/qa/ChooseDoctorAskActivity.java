/*
 * Lists doctors the patient can ask, filtered by a three-tab drop-down menu for province or city,
 * department, and sort order. onCreate reads the open-type extra (normal search, free doctors or
 * famous doctors) to set the title. It then wires the list and adapter, requests department codes,
 * requests page 1 of doctors and builds the tabs. Server replies and tab choices are handled by
 * separate callback and listener classes that get this activity. They use the static accessors to
 * read and set the filters, page number and list, and to run loadDoctors again, which always
 * builds its request from the current field values.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TableRow;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.view.ExpandTabView;
import com.cyvodex.ruyi.patient.ui.activitys.qa.view.ViewLeft;
import com.cyvodex.ruyi.patient.ui.activitys.qa.view.ViewMiddle;
import com.cyvodex.ruyi.patient.ui.activitys.qa.view.ViewRight;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

import unnamed.DateUtils;
import unnamed.HttpHelper;
import unnamed.DoctorItemClickListener2;
import unnamed.ProvinceSelectListener;
import unnamed.DepartmentSelectListener;
import unnamed.SortSelectListener;
import unnamed.DepartmentCodeCallback;
import unnamed.DoctorSearchCallback;
import unnamed.DoctorListAdapter3;

/**
 * 医生列表页面
 */
public class ChooseDoctorAskActivity extends PublicActivity implements View.OnClickListener, XListView.ListRefreshListener {
	private ExpandTabView expandTabView;
	private ViewLeft leftView;// 省级地址
	private ViewMiddle middleView;// 科室名称
	private ViewRight rightView;// 排序

	private ArrayList<View> tabViews = new ArrayList<View>();

	private final String tag = this.getClass().getSimpleName();
	private TableRow titleBarRight;
	/**
	 * Starts at "-1" and is reset to "" by closeTabAndSelect whenever a tab choice is made.
	 */
	private String categoryId = "-1";

	private XListView doctorListView;

	private DoctorListAdapter3 doctorAdapter;

	public static final String OPEN_TYPE_KEY = "OpenType";
	public static final String OPEN_TYPE_NORMAL = "1";
	public static final String OPEN_TYPE_FREE = "2";
	public static final String OPEN_TYPE_FAMOUS = "3";

	private String openType = OPEN_TYPE_NORMAL;// 是否根据条件搜索，或者只找名医和免费医生，1:按条件查找;2:找免费医生;3:找名医

	private ArrayList<String> tabTitles = new ArrayList<String>();

	private ArrayList<Doctor> doctorList = new ArrayList<Doctor>();
	/**
	 * Each request asks for pageSize doctors on page pageNum, and pageNum starts at 1.
	 */
	private int pageSize = 10;
	private int pageNum = 1;
	private String section = null;
	private String subSection = null;
	private String orderType = "1";

	// 城市
	private String city = null;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa_choose_doctor_ask);

		// A missing or empty extra falls back to normal, condition-based search.
		openType = getIntent().getStringExtra(OPEN_TYPE_KEY);
		if (TextUtils.isEmpty(openType)) {
			openType = OPEN_TYPE_NORMAL;
		}

		if (TextUtils.equals(openType, OPEN_TYPE_NORMAL)) {
			setTitleText(getResources().getString(R.string.ChooseDoctorAskActivity002));
		} else if (TextUtils.equals(openType, OPEN_TYPE_FREE)) { // 找免费医生
			setTitleText(getResources().getString(R.string.ChooseDoctorAskActivity018));
		} else if (TextUtils.equals(openType, OPEN_TYPE_FAMOUS)) { // 找名医
			setTitleText(getResources().getString(R.string.ChooseDoctorAskActivity019));
		} else { // 按条件查询
			// Any other openType value gets this literal title. In loadDoctors it is treated like
			// normal search unless orderType is "2".
			setTitleText("按条件查询");
		}

		/**
		 * 医生
		 */
		doctorListView = (XListView) findViewById(R.id.doctorXlistview);
		doctorListView.setRefreshTime(getResources().getString(R.string.xlistview_header_hint_time));
		doctorListView.setXListViewListener(this);
		// Both pull gestures start disabled. loadDoctors switches load-more off again before every
		// request, and the load-more gesture is the only path to onLoadMore.
		doctorListView.setPullLoadEnable(false);
		doctorListView.setPullRefreshEnable(false);
		doctorListView.setOnItemClickListener(new DoctorItemClickListener2(this));
		titleBarRight = (TableRow) findViewById(R.id.qa_title_bar_right);

		findViewById(R.id.qa_title_bar_back).setOnClickListener(this);
		titleBarRight.setOnClickListener(this);

		doctorAdapter = new DoctorListAdapter3(this, doctorList);
		doctorListView.setAdapter(doctorAdapter);

		orderType = "1";

		expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
		leftView = new ViewLeft(this);
		middleView = new ViewMiddle(this);
		rightView = new ViewRight(this);

		// Department codes and the first doctor page are requested back to back. The order in
		// which their callbacks arrive is not fixed by this code.
		loadDepartmentCodes();

		pageNum = 1;
		loadDoctors();
		initTabs();
		bindTabListeners();
	}

	/**
	 *  初始化扩展菜单
	 */
	private void initTabs() {
		// The order added here sets tab indexes 0, 1 and 2. It must match the toptabs titles and
		// the setTabContent indexes, because indexOfTabView returns a position in this list.
		tabViews.add(leftView);
		tabViews.add(middleView);
		tabViews.add(rightView);

		ArrayList<String> toptabs = new ArrayList<String>();
		toptabs.add("选择省市");
		toptabs.add("选择科室");
		toptabs.add("智能推荐");

		expandTabView.setup(toptabs, tabViews);
		expandTabView.setTabContent(leftView.getContentView(), 0);
		expandTabView.setTabContent(middleView.getContentView(), 1);
		expandTabView.setTabContent(rightView.getContentView(), 2);
	}

	/**
	 *  绑定扩展菜单的监听
	 */
	private void bindTabListeners() {
		leftView.setOnSelectListener(new ProvinceSelectListener(this));
		middleView.setOnSelectListener(new DepartmentSelectListener(this));
		rightView.setOnSelectListener(new SortSelectListener(this));
	}

	/**
	 * 设置排序方式 智能推荐,今日义诊,三甲医院,评价最高,门诊最多,粉丝最多
	 *
	 * @param st
	 */
	private void setOrderType(String st) {
		// Maps the menu label to the server's order code, so "评价最高" becomes "4". An unknown label
		// leaves the previous orderType unchanged.
		if ("智能推荐".equals(st)) {
			orderType = "1";
		} else if ("今日义诊".equals(st)) {
			orderType = "2";
		} else if ("三甲医院".equals(st)) {
			orderType = "3";
		} else if ("评价最高".equals(st)) {
			orderType = "4";
		} else if ("门诊最多".equals(st)) {
			orderType = "5";
		} else if ("粉丝最多".equals(st)) {
			orderType = "6";
		}
	}

	/**
	 * 收起菜单并把选中的文字设为对应的tab标题
	 *
	 */
	private void closeTabAndSelect(View tabview, String text) {
		expandTabView.collapse();
		// Matching uses reference identity. A view that is not in tabViews gives -1, and no tab
		// title is changed.
		int poso = indexOfTabView(tabview);
		if (poso >= 0) {
			expandTabView.setTabTitle(text, poso);
		}
		// categoryId is cleared on every tab selection, whichever tab it was.
		categoryId = "";
	}

	/**
	 * 寻找TabView的索引
	 *
	 */
	private int indexOfTabView(View t) {
		for (int i = 0; i < this.tabViews.size(); i++) {
			if (this.tabViews.get(i) == t) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onBackPressed() {
		// When collapse() returns true the activity stays open. Otherwise, back finishes it.
		if (!expandTabView.collapse()) {
			finish();
		}
	}

	/**
	 * 加载科室对应的代码
	 *
	 */
	private void loadDepartmentCodes() {
		RequestParams params = new RequestParams();
		// Asks for the department code list used by the question flow. The reply is processed in
		// DepartmentCodeCallback.
		params.addBodyParameter("type", "科室_提问");
		params.addBodyParameter("unlimited", "true");
		HttpHelper.requestWithCallback(this, "codeName_getValues.action", params, new DepartmentCodeCallback(
				this));
	}

	private void loadDoctors() {
		doctorListView.setPullLoadEnable(false);
		RequestParams params = new RequestParams();
		params.addBodyParameter("pageNum", String.valueOf(pageNum));
		params.addBodyParameter("pageSize", String.valueOf(pageSize));
		// Coordinates are sent only when a location is already known. Otherwise the request
		// carries no lat or lng.
		if (MyApplication.getInstance().locationHelper.location != null) {
			params.addBodyParameter("lat",
					String.valueOf(MyApplication.getInstance().locationHelper.location.getLatitude()));
			params.addBodyParameter("lng",
					String.valueOf(MyApplication.getInstance().locationHelper.location.getLongitude()));
		}

		// city, section and subSection are still null until the matching tab listener sets them.
		params.addBodyParameter("city", city);
		params.addBodyParameter("section", section);
		params.addBodyParameter("subSection", subSection);
		params.addBodyParameter("orderType", orderType);

		// The free filter is checked first. With openType "3" (famous) and orderType "2" (今日义诊),
		// the request carries onlyFree, not onlyFamous.
		if (TextUtils.equals("2", orderType) || TextUtils.equals(openType, OPEN_TYPE_FREE)) {
			params.addBodyParameter("onlyFree", "true");
		} else if (TextUtils.equals(openType, OPEN_TYPE_FAMOUS)) {
			params.addBodyParameter("onlyFamous", "true");
			params.addBodyParameter("orderType", orderType);
		} else {
			// 按条件查询
			params.addBodyParameter("orderType", orderType);
		}

		HttpHelper.requestWithCallback(context, "doctorV2_searchByKey.action", params, new DoctorSearchCallback(
				this));
	}

	private void finishLoad() {
		// Stops the refresh and load-more indicators and stamps the header with the current time.
		doctorListView.stopRefresh();
		doctorListView.stopLoadMore();
		doctorListView.setRefreshTime(DateUtils.getCurrentTime());
	}

	@Override
	public void onRefresh() {
		// A refresh always restarts from page 1. finishLoad runs right after the request is
		// issued; the results arrive later through DoctorSearchCallback.
		pageNum = 1;
		loadDoctors();

		finishLoad();
	}

	@Override
	public void onLoadMore() {
		// Moves to the next page, so after page 1 the next request asks for pageNum 2 with the
		// same filters.
		pageNum++;
		loadDoctors();

		finishLoad();
	}

	@Override
	protected void onDestroy() {
		// doctorList is the adapter's backing list, so clearing it empties what the list view
		// holds.
		doctorList.clear();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qa_title_bar_right:
			// 跳转到搜索界面
			startActivity(new Intent(this, SearchResultActivity.class));
			break;
		case R.id.qa_title_bar_back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Like the other setters below, this stores the value on the activity and returns it, letting
	 * callback classes assign and use it in one expression.
	 */
	public static int setPageNum(ChooseDoctorAskActivity activity, int pn) {
		activity.pageNum = pn;
		return activity.pageNum;
	}

	public static String setCity(ChooseDoctorAskActivity activity, String ct) {
		activity.city = ct;
		return activity.city;
	}

	public static ArrayList getDoctorList(ChooseDoctorAskActivity activity) {
		return activity.doctorList;
	}

	public static void closeTabWithSelection(ChooseDoctorAskActivity activity, View tabview, String text) {
		activity.closeTabAndSelect(tabview, text);
	}

	public static Context getContext(ChooseDoctorAskActivity activity) {
		return activity.context;
	}

	public static String setSection(ChooseDoctorAskActivity activity, String s) {
		activity.section = s;
		return activity.section;
	}

	public static String getTag(ChooseDoctorAskActivity activity) {
		return activity.tag;
	}

	public static String setSubSection(ChooseDoctorAskActivity activity, String ss) {
		activity.subSection = ss;
		return activity.subSection;
	}

	public static ViewLeft getLeftView(ChooseDoctorAskActivity activity) {
		return activity.leftView;
	}

	public static void applyMenuSelection(ChooseDoctorAskActivity activity, String s) {
		activity.setOrderType(s);		
	}

	public static void reloadDoctors(ChooseDoctorAskActivity activity) {
		activity.loadDoctors();
	}

	public static ViewMiddle getMiddleView(ChooseDoctorAskActivity activity) {
		return activity.middleView;
	}

	public static ViewRight getRightView(ChooseDoctorAskActivity activity) {
		return activity.rightView;
	}

	public static ArrayList getTabTitles(ChooseDoctorAskActivity activity) {
		return activity.tabTitles;
	}

	public static String getOpenType(ChooseDoctorAskActivity activity) {
		return activity.openType;
	}

	public static String getCategoryId(ChooseDoctorAskActivity activity) {
		return activity.categoryId;
	}

	public static int getPageNum(ChooseDoctorAskActivity activity) {
		return activity.pageNum;
	}

	public static DoctorListAdapter3 getDoctorAdapter(ChooseDoctorAskActivity activity) {
		return activity.doctorAdapter;
	}

	public static int getPageSize(ChooseDoctorAskActivity activity) {
		return activity.pageSize;
	}

	public static XListView getDoctorListView(ChooseDoctorAskActivity activity) {
		return activity.doctorListView;
	}

}
