package com.cyvodex.ruyi.patient.ui.activitys.community;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;

import com.cyvodex.ruyi.model.ex.MedicineApplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.DonationerListCallback;
import unnamed.DonationerApplyCallback;
import unnamed.DonationerAdapter;
import unnamed.DateUtils;
import unnamed.HttpHelper;

/**
 * Shows every donor for one application. The caller starts it for a result and gets RESULT_OK on
 * exit only if an apply was made here.
 */
public class DrugDonationerActivity extends PublicActivity implements DonationerAdapter.ApplyListener, View.OnClickListener, XListView.ListRefreshListener {
    private XListView listView; //listview
    private TableRow backRow;
    private DonationerAdapter adapter; //捐赠者适配器

    private List<MedicineApplyEx> applyList = new ArrayList<>();

    private String medicineId = "";
    private String medicineName = "";
    private String applyId;
    private int count;
    private boolean hasMore;

    private int pageNum = 1; //加载的页数
    public static final int pageSize = 10;
    private boolean applied = false;

    /**
     * These static accessors let the separate callback classes read and replace this screen's
     * private fields.
     */
    public static XListView getListView(DrugDonationerActivity activity) {
        return activity.listView;
    }

    public static List setApplyList(DrugDonationerActivity activity, List list) {
        activity.applyList = list;
        return list;
    }

    public static boolean setHasMore(DrugDonationerActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
        return hasMore;
    }

    public static int getPageNum(DrugDonationerActivity activity) {
        return activity.pageNum;
    }

    public static List getApplyList(DrugDonationerActivity activity) {
        return activity.applyList;
    }

    public static DonationerAdapter getAdapter(DrugDonationerActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_donationer);
        setTitle("捐赠者");

        // The extras are optional. Without them medicineId and medicineName stay "", applyId stays
        // null and count stays 0.
        if (getIntent().getExtras() != null) {
            medicineId = getIntent().getExtras().getString("medicineId");
            medicineName = getIntent().getExtras().getString("medicineName");
            applyId = getIntent().getExtras().getString("applyId");
            count = getIntent().getExtras().getInt("count");
        }

        listView = (XListView) findViewById(R.id.groupDonationerXlistview);
        adapter = new DonationerAdapter(this);
        adapter.setApplyListener(this);
        listView.setAdapter(adapter);
        backRow = (TableRow) this.findViewById(R.id.title_bar_back);//返回按钮
        backRow.setOnClickListener(this);
        rightText.setTextSize(16);
        // Both pull gestures start disabled. Only onLoadMore turns load-more on.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        loadDonationers();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back://返回
                // The back button and onBackPressed both set the result, so the caller learns
                // about an apply whichever way the screen is closed.
                if (applied) {//申请过
                    this.setResult(Activity.RESULT_OK);
                }
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (applied) { //申请过
            this.setResult(Activity.RESULT_OK);
        }
        finish();
    }


    @Override
    public void onRefresh() {
        // The list is replaced rather than cleared, and paging restarts at page 1.
        applyList = new ArrayList<>();
        pageNum = 1;
        loadDonationers();
    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            listView.setPullRefreshEnable(false);
            listView.setPullLoadEnable(true);
            listView.stopRefresh();
            listView.stopLoadMore();
            listView.setRefreshTime(DateUtils.getCurrentTime());
        } else {
            pageNum++;
            loadDonationers();
        }
    }

    private void loadDonationers() {
        // showLoading is a static flag shared by all requests. Setting it false here keeps this
        // list load free of the loading indicator.
        HttpHelper.showLoading = false;
        RequestParams params = new RequestParams();
        // "" + value turns a null applyId into the text "null" in the request body.
        params.addBodyParameter("medicineId", "" + medicineId); //药品id
        params.addBodyParameter("medicineName", "" + medicineName); //药品名称
        params.addBodyParameter("applyId", "" + applyId); //申请id
        params.addBodyParameter("donationListOnly", "1");
        params.addBodyParameter("pageNum", "" + pageNum);
        params.addBodyParameter("pageSize", "" + pageSize);
        HttpHelper.showLoading = false;
        HttpHelper.requestWithCallback(this,
                "patientMedicine_getFreeDonation.action",
                params, new DonationerListCallback(this));
    }

    @Override
    public void applyDrug(int pos) {
        // An apply on any row marks the screen as applied, so the exit returns RESULT_OK.
        applied = true;
        // pos must index applyList, the list the callback stored through setApplyList.
        doApply(pos, applyId, "" + applyList.get(pos).getDonationId());

    }

    public void doApply(final int pos, final String applyId, String donationId) {
        HttpHelper.showLoading = true;
        RequestParams params = new RequestParams();
        params.addBodyParameter("applyId", "" + applyId); //申请id
        params.addBodyParameter("donationId", "" + donationId); // 捐赠id
        HttpHelper.requestWithCallback(this, "patientMedicine_apply.action", params, new DonationerApplyCallback(this, pos));
    }
}
