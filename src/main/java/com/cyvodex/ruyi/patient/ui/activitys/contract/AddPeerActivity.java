/*
 * Lists doctors in a paged pull-to-load list, either near the device's last known location or
 * filtered by city, hospital and section. initViews builds the list and adapter, posts message 0
 * to the NearListHandler and simulates a tap on the nearby row; onResume then calls onRefresh.
 * Requests go out through HttpHelper with a NearContactsCallback, and results come back through
 * the static updateContacts into showContacts. pageNum, nearbyMode and the selected city, hospital
 * and section are shared state read by onRefresh, onLoadMore and the two request methods. When no
 * location is known yet, the activity registers with the application's locationHelper and waits
 * for onReceiveLocation.
 */
package com.cyvodex.ruyi.patient.ui.activitys.contract;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;
import com.cyvodex.ruyi.model.ex.ContactGroupEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChooseDoctorAskActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;

import unnamed.AddPeerAdapter;
import unnamed.NearListHandler;
import unnamed.AddPeerItemClickListener;
import unnamed.DateUtils;
import unnamed.HttpHelper;
import unnamed.NearContactsCallback;
import unnamed.SmsCodeListener;
import unnamed.StringUtils;
import unnamed.UiMessages;

/**
 * 添加医生界面
 */
public class AddPeerActivity extends PublicActivity implements View.OnClickListener,
        SmsCodeListener, XListView.ListRefreshListener {

    private XListView listView;
    private LinearLayout layoutNearby;
    private LinearLayout layoutChooseDoctor;
    private ArrayList<ContactGroupEx> contacts;
    private AddPeerAdapter adapter;
    /**
     * 1-based page index sent as pageNum; showContacts replaces the list only when it is 1 and
     * appends otherwise.
     */
    private int pageNum = 1;
    /**
     * Also the threshold in showContacts: a page shorter than this turns load-more off.
     */
    private int pageSize = 10;
    /**
     * Chooses which request onRefresh and onLoadMore send; set to true by onClick on the nearby
     * row.
     */
    private boolean nearbyMode = false;
    private int filterType = 0;

    public static int getFilterType(AddPeerActivity activity) {
        return activity.filterType;
    }

    public static int setFilterType(AddPeerActivity activity, int filterType) {
        activity.filterType = filterType;
        return filterType;
    }

    /**
     * Entry point for results from outside the class; whether the list is replaced or extended
     * depends on the current pageNum.
     */
    public static void updateContacts(AddPeerActivity activity, ArrayList<ContactGroupEx> list) {
        activity.showContacts(list);
    }

    public static ArrayList<ContactGroupEx> getContacts(AddPeerActivity activity) {
        return activity.contacts;
    }

    public static Context getActivityContext(AddPeerActivity activity) {
        return activity.context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_addpeer);

        setTitleText("添加医生");

        initViews();

        // Registered after initViews, which has already attached the adapter and issued the first
        // request.
        listView.setOnItemClickListener(new AddPeerItemClickListener(this));

    }

    @SuppressLint("HandlerLeak")
    // 初始化控件
    private void initViews() {
        layoutNearby = (LinearLayout) findViewById(R.id.addpeer_layout1);
        layoutChooseDoctor = (LinearLayout) findViewById(R.id.addpeer_layout2);
        layoutNearby.setOnClickListener(this);
        layoutChooseDoctor.setOnClickListener(this);

        listView = (XListView) findViewById(R.id.addpeer_listView);
        listView
                .setRefreshTime(getResources()
                        .getString(R.string.xlistview_header_hint_time));
        // Load-more starts off and is turned on by showContacts only after a full page arrives;
        // pull-to-refresh stays off.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);

        contacts = new ArrayList<ContactGroupEx>();
        adapter = new AddPeerAdapter(this, contacts);
        listView.setAdapter(adapter);

        // handler is a field initializer, so it already exists here even though it is declared
        // after this method.
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);

        // Starts in nearby mode on page 1. When a location is already known, both this call and
        // onRefresh() from onResume request page 1.
        onClick(findViewById(R.id.addpeer_layout1));
    }

    /**
     * Built at construction with this activity; gets message 0 from initViews and message 1 from
     * requestLocation.
     */
    Handler handler = new NearListHandler(this);

    @SuppressLint("HandlerLeak")
    private void requestLocation() {
        // requestNearContacts reads lat and lng from this shared location, so it is called only
        // when the location is set.
        if (null != MyApplication.getInstance().locationHelper.location) {
            requestNearContacts();
        } else {
            try {
                showShortToast("正在定位中,请稍后重新点击.");
                MyApplication.getInstance().locationHelper
                        .addListener(this);
                MyApplication.getInstance().locationHelper.start();
                // Posts message 1 to the handler after 30 * 1000 ms, i.e. 30 seconds.
                handler.sendMessageDelayed(handler.obtainMessage(1), 30 * 1000);
            } catch (Exception e) {
                // Failures while starting location are only printed; no request is sent.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Runs right after each request is issued: stops both list indicators and stamps the header
     * with DateUtils.getCurrentTime().
     */
    private void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtils.getCurrentTime());
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume, so every return to this screen restarts from page 1.
        onRefresh();
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // Reset first so showContacts clears the list instead of appending.
        pageNum = 1;
        if (nearbyMode) {
            // Without a location nothing is requested, but finishRefresh still runs.
            if (null != MyApplication.getInstance().locationHelper.location) {
                requestNearContacts();
            }
        } else {
            // The saved selections start as null, so a request before any selection carries no
            // filter parameters.
            requestContactsByCondition(selectedCity, selectedHospital,
                    selectedSection);
        }
        finishRefresh();
    }

    @Override
    public void onLoadMore() {
        // pageNum is advanced before the request. Unlike onRefresh(), the nearby branch here does not
        // check for a location.
        pageNum++;
        // E.g. after a full first page, pageNum goes from 1 to 2 and the request asks for page 2.
        if (nearbyMode) {
            requestNearContacts();
        } else {
            requestContactsByCondition(selectedCity, selectedHospital,
                    selectedSection);
        }
        finishRefresh();
    }

    private void requestNearContacts() {
        // Sends latitude and longitude as decimal strings together with the paging fields; both
        // endpoints use the same callback class.
        RequestParams params = new RequestParams();
        params.addBodyParameter("lat", String
                .valueOf(MyApplication.getInstance().locationHelper.location
                        .getLatitude()));
        params.addBodyParameter("lng", String
                .valueOf(MyApplication.getInstance().locationHelper.location
                        .getLongitude()));
        params.addBodyParameter("pageNum", String.valueOf(pageNum));
        params.addBodyParameter("pageSize", String.valueOf(pageSize));

        HttpHelper.requestWithCallback(this, "patientContact_getNearContacts.action", params, new NearContactsCallback(this));
    }

    private void showContacts(ArrayList<ContactGroupEx> contacts2) {
        // A null result counts as an empty page: the list is cleared on page 1 and load-more is
        // turned off.
        if (null == contacts2) {
            contacts2 = new ArrayList<ContactGroupEx>();
        }
        if (pageNum == 1) {
            contacts.clear();
        }
        contacts.addAll(contacts2);
        adapter.notifyDataSetChanged();
        // With pageSize 10, a page of 10 keeps load-more on and a page of 7 turns it off.
        if (contacts2.size() < pageSize) {
            listView.setPullLoadEnable(false);
        } else {
            listView.setPullLoadEnable(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addpeer_layout1: // 附近的人
                layoutNearby
                        .setBackgroundColor(getResources().getColor(
                                R.color.bg_color_selected));
                // Nearby mode always restarts at page 1 before locating.
                pageNum = 1;
                nearbyMode = true;
                requestLocation();
                break;
            case R.id.addpeer_layout2: // 选择医生
                // Opened with startActivity, so no result comes back from this call.
                startActivity(new Intent(context, ChooseDoctorAskActivity.class)
                        .putExtra("OpenType", "4"));
                break;
            default:
                break;
        }
    }

    private boolean hasCity;
    private boolean hasHospital;
    private boolean hasSection;
    private String selectedCity = null;
    private String selectedHospital = null;
    private String selectedSection = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 7777 with RESULT_OK; other results are ignored.
        if (resultCode == RESULT_OK && requestCode == 7777) {
            // 接收Bundle参数
            Bundle bundle = data.getExtras();
            hasCity = bundle.getBoolean("isCity");
            hasHospital = bundle.getBoolean("isHospital");
            hasSection = bundle.getBoolean("isSection");
            // These strings stay in the fields and also filter later refresh and load-more
            // requests, not just this one.
            selectedCity = data.getStringExtra("city");
            selectedHospital = data.getStringExtra("hospital");
            selectedSection = data.getStringExtra("section");
            // pageNum is left as it is, so this asks for the current page and showContacts appends
            // unless it is 1.
            requestContactsByCondition(selectedCity, selectedHospital,
                    selectedSection);
        }

    }

    private void requestContactsByCondition(String city, String hospital,
                                            String section) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNum", String.valueOf(pageNum));
        params.addBodyParameter("pageSize", String.valueOf(pageSize));
        // Each filter is sent only when StringUtils.isEmpty reports it non-empty, so unset filters
        // are left out of the request.
        if (!StringUtils.isEmpty(city))
            params.addBodyParameter("city", city);
        if (!StringUtils.isEmpty(hospital))
            params.addBodyParameter("hospital", hospital);
        if (!StringUtils.isEmpty(section))
            params.addBodyParameter("section", section);

        HttpHelper.requestWithCallback(this, "contact_getContactsByCondition.action", params, new NearContactsCallback(this));
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Checks the shared location held by locationHelper, not the argument.
        if (null != MyApplication.getInstance().locationHelper.location) {
            requestNearContacts();
            // The loading indicator is dismissed only once a location is available.
            UiMessages.dismissLoading();
        }
    }

    @Override
    protected void onDestroy() {
        handler = null;
        super.onDestroy();
    }
}
