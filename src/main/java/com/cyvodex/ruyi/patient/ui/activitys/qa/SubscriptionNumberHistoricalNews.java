/*
 * Lists a subscription account's past news page by page. requestNews posts officialId, pageSize
 * and pageNum to patient_getOfficialNews.action, NewsReplyResponseHandler takes the reply, and a
 * NewsLoadListener serves as the completion callback. officialId, contactType and contact come
 * from the intent sent by the details screen. onResume reloads page 1 each time the screen comes
 * to the foreground. The replies list, newsMap and adapter are reachable by outside code through
 * static accessors.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbNews;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChatAdapter;
import unnamed.DateUtils;
import unnamed.HttpHelper;
import unnamed.NewsLoadListener;
import unnamed.NewsReplyResponseHandler;

/**
 * 公众资讯历史消息
 */
public class SubscriptionNumberHistoricalNews extends PublicActivity implements XListView.ListRefreshListener {

    /**
     * 公众号消息列表
     */
    private ChatAdapter adapter;
    private XListView newsList;

    /**
     * XListView当前页数以及每页显示的数量
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * 公众号消息列表
     */
    private List<ReplyEx> replies = new ArrayList<ReplyEx>();
    /**
     * 公众号历史数据
     */
    private Map<String, List<TbNews>> newsMap = new HashMap<String, List<TbNews>>();


    private String officialId;
    private String contactType;
    private TbContact contact;

    public static ChatAdapter getAdapter(SubscriptionNumberHistoricalNews activity) {
        return activity.adapter;
    }

    /**
     * The activity never creates its adapter itself; it stays null until this setter stores one,
     * and the setter returns the stored value.
     */
    public static ChatAdapter setAdapter(SubscriptionNumberHistoricalNews activity, ChatAdapter adapter) {
        activity.adapter = adapter;
        return adapter;
    }

    public static List<ReplyEx> getReplies(SubscriptionNumberHistoricalNews activity) {
        return activity.replies;
    }

    public static Map<String, List<TbNews>> getNewsMap(SubscriptionNumberHistoricalNews activity) {
        return activity.newsMap;
    }

    public static TbContact getContact(SubscriptionNumberHistoricalNews activity) {
        return activity.contact;
    }

    public static String getContactType(SubscriptionNumberHistoricalNews activity) {
        return activity.contactType;
    }

    public static XListView getNewsList(SubscriptionNumberHistoricalNews activity) {
        return activity.newsList;
    }

    public static int getPageNum(SubscriptionNumberHistoricalNews activity) {
        return activity.pageNum;
    }

    public static int getPageSize(SubscriptionNumberHistoricalNews activity) {
        return activity.pageSize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_subscriptionnumberhistoricalnews);
        setTitleText("查看历史消息");
        newsList = (XListView) findViewById(R.id.subNumberNews_listView);
        // With both pull gestures off, the load that runs here is the one onResume triggers.
        newsList.setPullLoadEnable(false);
        newsList.setPullRefreshEnable(false);
        // 最后一项上拉加载需要的接口
        newsList.setXListViewListener(this);
        // 设置XListView头部的刷新时间提示
        newsList.setRefreshTime(getResources().getString(R.string.xlistview_header_hint_time));
        newsList.setXListViewListener(this);
        officialId = getIntent().getStringExtra("officialId");
        contactType = getIntent().getStringExtra("contactType");
        // The contact arrives serialized under mContact, so TbContact must stay Serializable for
        // this cast to work.
        contact = (TbContact) getIntent().getSerializableExtra("mContact");
    }

    //region loadNews

    private void loadNews() {
        requestNews(officialId, new NewsLoadListener(this));
    }

    //endregion

    //region XListView数据加载

    private void finishListLoading() {
        // 初始化状态
        newsList.stopRefresh();
        newsList.stopLoadMore();
        newsList.setRefreshTime(DateUtils.getCurrentTime());
    }

    @Override
    protected void onResume() {
        // 数据加载
        onRefresh();
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // 回到最初的第一页
        pageNum = 1;
        // 加载数据
        if (!TextUtils.isEmpty(officialId)) {
            // No request is made when officialId is empty. finishListLoading runs right after
            // loadNews returns, whether or not a reply has arrived.
            loadNews();
        }
        finishListLoading();

    }

    @Override
    public void onLoadMore() {

        // The page number advances before the request, so the first load-more asks for page 2.
        pageNum++;
        // 加载数据
        loadNews();
        finishListLoading();
    }

    //endregion

    //region requestNews

    /**
     * 头像点击回调（空实现）
     */
    public void onAvatarIconClicked(View v) {
    }
    /**
     * 载入消息数据，异步方式
     */
    private void requestNews(String officialId, NewsLoadCallback callback) {
        // An empty officialId calls callback.onLoaded at once; the request below is still built
        // and sent.
        if (TextUtils.isEmpty(officialId)) {
            callback.onLoaded();
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("officialId", officialId);
        params.addBodyParameter("pageSize", String.valueOf(pageSize));
        params.addBodyParameter("pageNum", String.valueOf(pageNum));
        HttpHelper.requestWithCallback(this, "patient_getOfficialNews.action", params, new NewsReplyResponseHandler(this, officialId, callback));
    }

    /**
     * Signals that a news load has finished. requestNews hands it to the response handler and
     * calls it directly when officialId is empty.
     */
    public interface NewsLoadCallback {
        void onLoaded();
    }

    //endregion
}
