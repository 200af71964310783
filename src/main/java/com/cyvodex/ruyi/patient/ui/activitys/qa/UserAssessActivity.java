/*
 * Shows a pull-to-refresh list of user reviews fetched page by page from the server. onCreate
 * requests the first page through loadPage and binds the XListView to a SimpleAdapter backed by
 * dataList. Maps put into that shared list appear once the adapter is notified. The response
 * handler, item-click listener and delayed runnable are separate classes given this activity, and
 * the static accessors expose its private fields to them. One Handler carries the delayed
 * load-more work, and onDestroy clears it.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.os.Bundle;
import android.os.Handler;
import android.widget.SimpleAdapter;

import com.cyvodex.ruyi.model.Praise;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.DateUtils;
import unnamed.HttpHelper;
import unnamed.UserAssessEmptyRunnable;
import unnamed.UserAssessItemClickListener;
import unnamed.UserAssessResponseHandler;

public class UserAssessActivity extends PublicActivity implements XListView.ListRefreshListener{

    private XListView listView;
    /**
     * Backing list of the adapter, passed by reference; each map supplies the "phonenumber" and
     * "question" values for one row.
     */
    private List<Map<String,Object>> dataList=new ArrayList<Map<String, Object>>();
    private SimpleAdapter adapter;

    private Handler handler;

    private ArrayList<Praise> praiseList;
    private Praise praise;

    boolean hasMore = true;

    /**
     * Holds the last page requested and starts at 0 because loadPage increments it before sending,
     * so the first request asks for page 1.
     */
    private int pageNum = 0;

    private int position;

    String title;
    int count;
    int index;

    public static Integer setPosition(UserAssessActivity activity, Integer position) {
        activity.position = position;
        return position;
    }

    public static List<Map<String, Object>> getDataList(UserAssessActivity activity) {
        return activity.dataList;
    }

    public static SimpleAdapter setAdapter(UserAssessActivity activity, SimpleAdapter adapter) {
        activity.adapter = adapter;
        return adapter;
    }

    public static SimpleAdapter getAdapter(UserAssessActivity activity) {
        return activity.adapter;
    }

    public static XListView getListView(UserAssessActivity activity) {
        return activity.listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qa_user_assess);
        setTitleText("用户评价");

        loadPage();

        listView = (XListView) findViewById(R.id.doctor_information_mainlist);
        listView.setRefreshTime("刚刚");
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);

        adapter = new SimpleAdapter(getApplicationContext(), dataList,
                R.layout.question_doctor_oneinformation_view, new String[]{
                "phonenumber", "question"}, new int[]{
                R.id.one_phone_num,  R.id.one_question});
        listView.setAdapter(adapter);

        handler = new Handler();

        listView.setOnItemClickListener(new UserAssessItemClickListener(this));
    }

    private void stopRefreshing() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(DateUtils.getCurrentTime());
    }

    public void loadPage() {
        RequestParams params = new RequestParams();
        // Increments before sending, so the first call sends pageNum=1 and the third sends 3;
        // pageSize asks for at most 5 entries per page.
        pageNum++;
        params.addBodyParameter("pageNum", Integer.toString(pageNum));
        params.addBodyParameter("pageSize", Integer.toString(5));
        HttpHelper.requestWithCallback(this,"praise_readWithCount.action", params, new UserAssessResponseHandler(this));
    }

    @Override
    public void onRefresh() {
       // Refresh only resets the indicators and the timestamp; it does not request data again.
       stopRefreshing();
    }

    @Override
    public void onLoadMore() {
        // Runs UserAssessEmptyRunnable on the handler created in onCreate after a 2000 ms delay.
        handler.postDelayed(new UserAssessEmptyRunnable(this), 2000);
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback, so a queued load-more runnable cannot run
        // against the destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
