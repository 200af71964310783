/*
 * Shows the paged records for one family-health category, taken from the category extra, which
 * also serves as the title. loadRecords checks this activity's SharedPreferences for a JSON page
 * under the key "pageNum,pageSize,category" and shows it at once on a hit. Otherwise it requests
 * familyHealth_readList.action and passes the preferences and key to FamilyHealthListCallback;
 * showRecordsFor lets outside code reach showRecords. records is the list the adapter was built
 * on, so it is changed in place and followed by notifyDataSetChanged. Pull-to-refresh stays off,
 * and load-more is switched on only after a full page.
 */
package com.cyvodex.ruyi.patient.ui.activitys.self;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.cyvodex.ruyi.model.FamilyHealthWithBLOBs;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.FamilyHealthListTypeToken;
import unnamed.FamilyHealthListCallback;
import unnamed.FamilyHealthAdapter;
import unnamed.DateUtils;
import unnamed.HttpHelper;
import unnamed.StringUtils;
import unnamed.GsonUtil;

/**
 * 家庭健康纪录列表界面
 */
public class FamilyHealthPageActivity extends PublicActivity implements XListView.ListRefreshListener {

    private String category;
    private XListView listView;
    private FamilyHealthAdapter adapter;
    private List<FamilyHealthWithBLOBs> records = new ArrayList<FamilyHealthWithBLOBs>();
    /**
     * 1-based page index: onRefresh resets it to 1, and onLoadMore advances it before loading.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_self_family_health_page);

        category = getIntent().getStringExtra("category");
        setTitleText(category);
        this.listView = (XListView) findViewById(R.id.lv_collection_family_health);
        // 设置提示：下拉、完成刷新
        this.listView
                .setRefreshTime(this
                        .getResources()
                        .getString(
                                R.string.xlistview_header_hint_time));
        // 禁用上拉加载更多
        this.listView.setPullLoadEnable(false);

        this.listView.setPullRefreshEnable(false);
        this.listView.setXListViewListener(this);

        adapter = new FamilyHealthAdapter(this, records);
        this.listView.setAdapter(adapter);

        loadRecords();
    }

    private void loadRecords() {
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("pageNum", String.valueOf(pageNum));
        params.addBodyParameter("pageSize", String.valueOf(pageSize));
        params.addBodyParameter("category", category);

        // Page 1 starts a fresh list, clearing both the data and the adapter's views before
        // anything new is added.
        if (pageNum == 1) {
            records.clear();
            adapter.clearViews();
        }
        final SharedPreferences sharedPreferences = getSharedPreferences(
                getClass().getSimpleName(), MODE_PRIVATE);
        // For example, page 2 of size 20 in category X gives the key "2,20,X", so each page and
        // category is cached separately.
        String p = String.valueOf(pageNum) + ","
                + String.valueOf(pageSize) + ","
                + category;
        String json = sharedPreferences.getString(p, null);
        if (!StringUtils.isEmpty(json)) {
            List<FamilyHealthWithBLOBs> newItems = GsonUtil.createDefaultGson().fromJson(json, new FamilyHealthListTypeToken(FamilyHealthPageActivity.this).getType());
            // A cache entry that parses to null falls through to the network request, just like a
            // missing entry.
            if (newItems != null) {
                showRecords(newItems);
                return;
            }
        }
        HttpHelper.requestWithCallback(FamilyHealthPageActivity.this, "familyHealth_readList.action", params, new FamilyHealthListCallback(FamilyHealthPageActivity.this, sharedPreferences, p));

    }

    /**
     * A page shorter than pageSize (12 of 20, say) turns off pull-to-load-more, and a full page
     * turns it on.
     */
    private void showRecords(List<FamilyHealthWithBLOBs> result) {
        // Page 1 replaces the list; later pages append to it.
        if (pageNum == 1) {
            records.clear();
        }
        records.addAll(result);
        adapter.notifyDataSetChanged();

        if (result.size() < pageSize) {
            // 禁用上拉加载更多
            this.listView.setPullLoadEnable(false);
        } else {
            // 添加上拉加载更多
            this.listView.setPullLoadEnable(true);
        }
    }

    /**
     * Ends both the refresh and the load-more indicators and stamps the header with the current
     * time.
     */
    private void stopLoading() {
        // 通知数据加载完毕
        listView.stopRefresh();
        listView.stopLoadMore();
        // 设置刷新时间
        listView.setRefreshTime(DateUtils.getCurrentTime());
    }

    @Override
    public void onRefresh() {
        // On a cache hit the records are already shown when stopLoading runs; on a miss the
        // request is still pending at that point.
        pageNum = 1;
        loadRecords();
        stopLoading();
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before loading, so both the request and the cache key use
        // the next page.
        pageNum++;
        loadRecords();
        stopLoading();
    }

    public static void showRecordsFor(FamilyHealthPageActivity familyHealthPageActivity, List<FamilyHealthWithBLOBs> newItems) {
        familyHealthPageActivity.showRecords(newItems);
    }
}
