/*
 * Shows one red packet's details: a header with the owner's avatar, name, message and amount, and
 * below it a paged list fetched ten entries per page for the replyId and topicId passed in the
 * intent. onCreate reads the extras, then initHeader builds the list and requests page 1. Later
 * pages come only from load-more, because pull refresh is disabled. The header is filled only when
 * refreshHeader runs fillHeader, which needs luckyMoney to have been set through setLuckyMoney
 * first. The other static methods let outside code read the adapter and list, stop the loading
 * indicators and step pageNum back.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.LuckyMoneyData;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.AccountBalanceActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;
import com.cyvodex.ruyi.patient.ui.control.XListView;
import com.lidroid.xutils.http.RequestParams;

import unnamed.RedPacketListCallback;
import unnamed.RedPacketAdapter;
import unnamed.DateUtils;
import unnamed.HttpHelper;
import unnamed.PhotoPicker;
import unnamed.MoneyFormatter;
import unnamed.StringUtils;

public class RedPacketDetailActivity extends PublicActivity implements
		View.OnClickListener, XListView.ListRefreshListener {
	public static final int ID = 8934;
	/**
	 * The page last requested; it starts at 1 for the first load and is raised by onLoadMore.
	 */
	private int pageNum = 1;
	private String replyId;
	private LinearLayout titleLayout;// 标题为空时高度改为15
	
	private LuckyMoneyData luckyMoney;

	private CircleImageView avatarImage;// 头像
	private TextView nameText;// 红包主人name
	private TextView blessText;// 祝福和留言，金额为空时加底部间距
	private TextView amountText;// 红包金额
	private TextView detailText;// 查看余额的文字
	private TextView countText;
	private LinearLayout moneyLayout;// 金额的layout
	private XListView listView;
	private RedPacketAdapter adapter;
	private RelativeLayout titleBar;
	private LinearLayout headLayout;

	/**
	 * Comes from the "isMySelf" extra and is false when the extra is absent; when true, fillHeader
	 * hides the amount and balance link whatever the money value.
	 */
	private boolean isMySelf = false;

	/**
	 * Stores the data and returns the same object, so a caller can assign it and use it in one
	 * expression.
	 */
	public static LuckyMoneyData setLuckyMoney(
			RedPacketDetailActivity mActivity, LuckyMoneyData mLuckyMoney) {
		mActivity.luckyMoney = mLuckyMoney;
		return mLuckyMoney;
	}

	public static void finishLoad(RedPacketDetailActivity mActivity) {
		mActivity.stopLoading();
	}

	/** A page that failed to load is asked for again by the next load-more. */
	public static void rollBackPage(RedPacketDetailActivity mActivity) {
		mActivity.pageNum -= 1;
	}

	public static XListView getListView(RedPacketDetailActivity mActivity) {
		return mActivity.listView;
	}

	public static LuckyMoneyData getLuckyMoney(RedPacketDetailActivity mActivity) {
		return mActivity.luckyMoney;
	}

	public static void refreshHeader(RedPacketDetailActivity mActivity) {
		mActivity.fillHeader();
	}

	public static RedPacketAdapter getAdapter(RedPacketDetailActivity mActivity) {
		return mActivity.adapter;
	}

	private String topicId;

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qa_redpacketdetail);
		View mainView = findViewById(R.id.getredpacket_listview_group);
		setOnTouchView(mainView);
		titleBar = (RelativeLayout) findViewById(R.id.title_bar_Rl);
		titleBar.setBackgroundResource(R.drawable.redpacket_detail_title);
		if (getIntent() != null && getIntent().getExtras() != null) {
			if (getIntent().getExtras().getString("replyId") != null) {
				replyId = getIntent().getExtras().getString("replyId");
			}
			if (getIntent().getExtras().getString("topicId") != null) {
				topicId = getIntent().getExtras().getString("topicId");
			}
			isMySelf = getIntent().getExtras().getBoolean("isMySelf");
		}
		initHeader();
	}

	private void initHeader() {
		setTitle("红包详情");

		View headView = LayoutInflater.from(this).inflate(
				R.layout.activity_qa_redpacketdetail_headview, null);
		// An invisible TextView, 70px high and as wide as the display, added as a footer so the
		// list ends with blank space below the last entry.
		TextView footer = new TextView(context);
		footer.setWidth(getWindowManager().getDefaultDisplay().getWidth());
		footer.setHeight(70);
		footer.setText("");
		footer.setVisibility(View.INVISIBLE);

		titleLayout = (LinearLayout) headView
				.findViewById(R.id.title_linearLayout);
		avatarImage = (CircleImageView) headView
				.findViewById(R.id.img_head_group);// 头像
		nameText = (TextView) headView.findViewById(R.id.friendsname_tv_group);// 人的名字
		blessText = (TextView) headView.findViewById(R.id.redpacket_bless_tv_group);
		amountText = (TextView) headView.findViewById(R.id.packet_amount_tv);
		detailText = (TextView) headView.findViewById(R.id.check_moneydetail_tv);
		moneyLayout = (LinearLayout) headView
				.findViewById(R.id.redpacket_detail_momeyLl);
		detailText.setOnClickListener(this);
		countText = (TextView) headView.findViewById(R.id.redpacket_countTv);
		listView = (XListView) findViewById(R.id.getredpacket_listview_group);
		listView.addHeaderView(headView);
		listView.addFooterView(footer);
		listView.setRefreshTime(getResources().getString(R.string.xlistview_header_hint_time));
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		adapter = new RedPacketAdapter(this);
		listView.setAdapter(adapter);
		// The first page is requested only after the adapter is attached.
		LoadMoreList(pageNum);
	}

	/**
	 * luckyMoney must be set before this runs, since every branch reads it; an empty icon, name or
	 * message leaves that view as it was.
	 */
	private void fillHeader() {
		if (!StringUtils.isEmpty(luckyMoney.getIconUrl())) {
			PhotoPicker.display(avatarImage, luckyMoney.getIconUrl());
		}
		if (!StringUtils.isEmpty(luckyMoney.getName())) {
			nameText.setText(luckyMoney.getName() + "的红包");
		}
		if (!StringUtils.isEmpty(luckyMoney.getMessage())) {
			blessText.setText(luckyMoney.getMessage());
		}
		// With no money, the amount row and balance link are hidden and the message gets 33px of
		// bottom padding. Otherwise the string must parse as a double (for example "8.5"), which
		// is formatted to two decimals, and both views are shown.
		if (StringUtils.isEmpty(luckyMoney.getMoney())) {
			moneyLayout.setVisibility(View.GONE);
			detailText.setVisibility(View.GONE);
			blessText.setPadding(0, 0, 0, 33);
		} else {
			amountText.setText(""
					+ MoneyFormatter.formatDecimal(2,
							Double.parseDouble(luckyMoney.getMoney())));
			moneyLayout.setVisibility(View.VISIBLE);
			detailText.setVisibility(View.VISIBLE);
		}

		// Runs after the money branch, so it overrides whatever visibility that branch set.
		if (isMySelf) {
			moneyLayout.setVisibility(View.GONE);
			detailText.setVisibility(View.GONE);
			blessText.setPadding(0, 0, 0, 33);
		}
		if (!StringUtils.isEmpty(luckyMoney.getTitle())) {
			countText.setText(luckyMoney.getTitle());
		} else {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 15);
			titleLayout.setLayoutParams(params);
		}

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.check_moneydetail_tv:
			// The balance link is the only header view given this listener.
			intent = new Intent(this, AccountBalanceActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// The page counter is bumped before the request; a failed load rolls it back.
		pageNum += 1;
		LoadMoreList(pageNum);
	}

	/**
	 * Posts replyId, topicId, the given page and a fixed page size of 10; the parameter shadows
	 * the field, so onLoadMore updates the field before passing it in.
	 */
	public void LoadMoreList(int pageNum) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("replyId", replyId);
		params.addBodyParameter("pageNum", pageNum + "");
		params.addBodyParameter("pageSize", "10");
		params.addBodyParameter("topicId", topicId);
		HttpHelper.post(this,
				"patientLuckyMoney_getOpenLuckyMoneyList.action", params,
				new RedPacketListCallback(this));
	}

	/**
	 * Stops both the refresh and the load-more indicators and stamps the current time as the last
	 * refresh time.
	 */
	private void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(DateUtils.getCurrentTime());
	}

}
