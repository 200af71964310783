package com.cyvodex.ruyi.patient.ui.activitys.community;

import android.content.Intent;
import android.os.Bundle;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.FreeMedicine;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddApplyClickListener;
import unnamed.ApplyItemClickListener;
import unnamed.ApplyItemLongClickListener;
import unnamed.PublicCloseListener;
import unnamed.MyApplyListCallback;
import unnamed.FreeMedicineAdapter;
import unnamed.AppConstants;
import unnamed.DateUtils;
import unnamed.StorageUtils;
import unnamed.HttpHelper;
import unnamed.StringUtils;

/**
 * Lists the current user's own free-drug applications and keeps a count of unread help messages.
 */
public class DrugReceiveXListViewActivity extends PublicActivity implements XListView.ListRefreshListener {

    private XListView listView; //listview
    private FreeMedicineAdapter adapter; //用于显示免费领取的药列表
    private List<FreeMedicine> medicines = new ArrayList<FreeMedicine>();

    private int pageNum = 1; //显示的页数
    private int readCount = 0;
    private int unreadCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drugreceive_xlistview);
        setTitle("免费领取");
        //从本地文件中获取未读求助消息数量
        String getReadcnt = StorageUtils.getUserString(AppConstants.getCurrentUser().getId() + "unGetReadcnt");
        if (!StringUtils.isEmpty(getReadcnt)) {
            Integer unRead = Integer.valueOf(getReadcnt);
            if (unRead > 0) {
                unreadCount = Integer.valueOf(getReadcnt);
            }
        }
        listView = (XListView) findViewById(R.id.drugReceiveXlistview);
        // Only load-more is enabled. A reload from page 1 comes from onActivityResult.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);

        adapter = new FreeMedicineAdapter(DrugReceiveXListViewActivity.this, medicines);
        listView.setAdapter(adapter);
        loadMyApplies();//一开始就加载

        rightText.setTextSize(16);
        setRightButton("新增", new AddApplyClickListener(this)); //新增按钮

        //点击事件
        listView.setOnItemClickListener(new ApplyItemClickListener(this));
        listView.setOnItemLongClickListener(new ApplyItemLongClickListener(this));

        backButton.setOnClickListener(new PublicCloseListener(this)); //返回键
    }

    public static int setReadCount(DrugReceiveXListViewActivity activity, int b) {
        activity.readCount = b;
        return b;
    }

    public static List getMedicines(DrugReceiveXListViewActivity activity) {
        return activity.medicines;
    }

    public static int getReadCount(DrugReceiveXListViewActivity activity) {
        return activity.readCount;
    }


    public static int setUnreadCount(DrugReceiveXListViewActivity activity, int count) {
        activity.unreadCount = count;
        return count;
    }

    public static FreeMedicineAdapter getAdapter(DrugReceiveXListViewActivity activity) {
        return activity.adapter;
    }

    /**
     * Only stops the list's loading indicators. It sends no request.
     */
    public static void loadMedicines(DrugReceiveXListViewActivity activity) {
        activity.finishLoading();
    }

    public static XListView getListView(DrugReceiveXListViewActivity activity) {
        return activity.listView;
    }

    public static int getUnreadCount(DrugReceiveXListViewActivity activity) {
        return activity.unreadCount;
    }

    public static int getPageNum(DrugReceiveXListViewActivity activity) {
        return activity.pageNum;
    }


    //加载请求
    private void loadMyApplies() {
        // The flag is set back to false before request is called, so this load runs without the
        // loading indicator.
        HttpHelper.showLoading = true;
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNum", "" + pageNum);
        params.addBodyParameter("pageSize", "10");
        HttpHelper.showLoading = false;
        HttpHelper.requestWithCallback(this,
                "patientMedicine_getMyApplyList.action",
                params, new MyApplyListCallback(this));
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadMyApplies();
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        loadMyApplies();
    }

    private void finishLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtils.getCurrentTime());
    }

    //返回键
    @Override
    public void onBackPressed() {
        // finish() runs first, so the unread count is saved before the default back handling.
        finish();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // The count is saved only when something was read. With unreadCount 5 and readCount 2, "3"
        // is stored.
        if (readCount > 0) {
            StorageUtils.putUserString(AppConstants.getCurrentUser().getId() + "unGetReadcnt", "" + (unreadCount - readCount));
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Any result for request code 0 reloads from page 1, whatever the resultCode.
            case 0:
                pageNum = 1;
                loadMyApplies();
                break;
        }
    }
}
