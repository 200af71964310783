/*
 * Shows the user's credit total in a list header above a paged list of credit details fetched from
 * the server. Every fetch goes through requestIntegralDetails, which posts pageSize 10 and the
 * current pageNum to patientIntegral_getDetail.action and hands the reply to an
 * IntegralDetailCallback built on this activity. onResume, pull-to-refresh and load-more differ
 * only in how they set pageNum first. The static accessors give other classes the page number,
 * detail list, adapter and list view, and finishLoad stops the list's loading animations.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account.integral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.IntegralDetailData;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.CreditsRightClickListener;
import unnamed.DateUtils;
import unnamed.HttpHelper;
import unnamed.IntegralDetailAdapter;
import unnamed.IntegralDetailCallback;

public class RuyiCreditsActivity extends PublicActivity implements View.OnClickListener,XListView.ListRefreshListener{
	public TextView creditsCountView;
	private IntegralDetailAdapter adapter;
	private XListView detailListView;
    /**
     * The adapter is built in initViews on this same list instance.
     */
    private List<IntegralDetailData> integralDetails = new ArrayList<IntegralDetailData>();
    /**
     * 1-based page sent with each request: refresh resets it to 1, each load-more raises it to 2,
     * 3 and so on, and onResume sends whatever value it already holds.
     */
    private int pageNum = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_account_ruyicredits);
		setTitle("我的如意");
		initViews();
		
		rightText.setTextSize(16);
		setRightButton("赚积分", new CreditsRightClickListener(this));
	}
	
	@Override
	protected void onResume() {
		/*为 "我的如意-积分" 请求服务器返回积分总数和积分详情列表*/
		requestIntegralDetails();
		super.onResume();
	}

	/**
	 * 初始化页面控件 
	 */
	private void initViews() {
		detailListView=(XListView)findViewById(R.id.ruyicredits_detailXListView);
		
		View headview=LayoutInflater.from(this).inflate(R.layout.activity_account_ruyicredits_headvire, null);
		creditsCountView=(TextView) headview.findViewById(R.id.headview_creditsCounts);
		
		detailListView.addHeaderView(headview);
		detailListView.setRefreshTime(getResources().getString(R.string.xlistview_header_hint_time));  
		detailListView.setPullRefreshEnable(true);  
		// Only pull-to-refresh is switched on; load-more starts disabled.
		detailListView.setPullLoadEnable(false);  
		detailListView.setXListViewListener(this);  
		
		adapter=new IntegralDetailAdapter(this, integralDetails);
		detailListView.setAdapter(adapter);
	}

	/**
	 * 为 "我的如意-积分" 请求服务器返回积分总数和积分详情列表
	 */
	private void requestIntegralDetails() {
		HttpHelper.showLoading=true;
		/*  设置请求参数 */
		RequestParams params = new RequestParams();
		params.addBodyParameter("pageSize", "10");
		params.addBodyParameter("pageNum", String.valueOf(pageNum));
		/*   发起请求 */
		String url = "patientIntegral_getDetail.action";
		HttpHelper.post(this, url, params, new IntegralDetailCallback(this));
	}
	
/*------------------------------ 下拉刷新和加载更多  start ---------------------------------------------------------------------------*/
	@Override
	public void onRefresh() {
		/*   从第一页开始刷新 */
		pageNum=1;
		/*  加载开始刷新-请求服务器数据 */
		requestIntegralDetails();
	}

	@Override
	public void onLoadMore() {
		/*   pageNum++ 加载下一页 每次加1 */
		pageNum++;
		/*  加载开始加载-请求服务器数据 */
		requestIntegralDetails();
	}
	
	@Override
	public void onClick(View v) {
	}
	
	/**
	 * 请求成功后刷新界面
	 */
	private void updateListView() {
	    // 数据刷新完成之后,停止加载动画 
	    detailListView.stopRefresh();
	    detailListView.stopLoadMore();
	    // 更新刷新的时间
	    detailListView.setRefreshTime(DateUtils.getCurrentTime());
	}
	
	/**
	 * Static entry to the private updateListView. It stops both the refresh and the load-more
	 * animation, because one request method serves both. It then stamps the current time as the
	 * refresh time.
	 */
	public static void finishLoad(RuyiCreditsActivity activity) {
		activity.updateListView();
	}

	public static int getPageNum(RuyiCreditsActivity activity) {
		return activity.pageNum;
	}

	public static List getIntegralDetails(RuyiCreditsActivity activity) {
		return activity.integralDetails;
	}

	public static IntegralDetailAdapter getAdapter(RuyiCreditsActivity activity) {
		return activity.adapter;
	}

	public static XListView getDetailListView(RuyiCreditsActivity activity) {
		return activity.detailListView;
	}
}
