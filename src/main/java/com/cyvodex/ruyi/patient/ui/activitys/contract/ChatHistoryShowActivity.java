/*
 * Shows a window of a topic's chat history around one reply, 20 rows per page. Pull-to-refresh
 * extends the window upward and load-more extends it downward. onCreate reads topicId, replyId and
 * contactId, titles the screen with the contact's remark or name, and turns the "before-after"
 * counts from ChatDatabase.getReplyRange into page numbers. lowPage and highPage start at the same
 * page and move apart as pages are added. loadReplies(-1) loads the first page, mode 0 appends a
 * higher page, and mode 1 puts a lower page in front by refilling the list with the new page
 * followed by the cached rows.
 */
package com.cyvodex.ruyi.patient.ui.activitys.contract;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatAdapter;
import unnamed.ChatDatabase;
import unnamed.ChatReplyList;
import unnamed.TbReplyAsReplyExList;
import unnamed.DateUtils;
import unnamed.ScrollToRunnable;

/** 查询并显示一小范围的数据 **/
public class ChatHistoryShowActivity extends PublicActivity implements
		XListView.ListRefreshListener {
	private XListView chatListView;
	private ChatAdapter chatAdapter;
	/**
	 * Holds the rows already shown while a lower page loads, so the new page can be placed ahead
	 * of them.
	 */
	private List<TbReply> cachedReplies = new ArrayList<TbReply>(); // 用于下拉刷新时缓存历史信息
	private List<TbReply> placeholders = new ArrayList<TbReply>();
	private List<TbReply> replies = new ChatReplyList(this);
	private Object lock;

	private String topicId = "";
	private String replyId = "";
	private String contactId = "";
	/**
	 * Number of 20-row pages before the target reply, rounded up; when it is 1, the initial load
	 * turns off both pulls.
	 */
	private int beforePages = 0;
	private final int pageSize = 20;
	private boolean isLoading = false;
	private int beforeCount = 0;
	private int afterCount = 0;
	private int startPage = 1;
	/**
	 * lowPage and highPage are the lowest and highest pages loaded so far.
	 */
	private int lowPage = 1;
	private int highPage = 1;

	public static XListView getChatListView(ChatHistoryShowActivity activity) {
		return activity.chatListView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_history);
		setOnTouchView(findViewById(R.id.search_chat_listView0));

		placeholders.add(null);

		topicId = this.getIntent().getStringExtra("topicId");
		replyId = this.getIntent().getStringExtra("replyId");
		contactId = this.getIntent().getStringExtra("contactId");

		TbContact contact = ChatDatabase.findContactForTopic(topicId,
				contactId);
		if (contact != null)
			setTitle(!TextUtils.isEmpty(contact.getRemark()) ? contact
					.getRemark() : contact.getName());
		// The range has the form "before-after". For example, "45-27" gives beforeCount 45 and
		// beforePages 3, and afterCount 27 and startPage 2. If parsing fails, the defaults stay in
		// place: beforePages 0 and every page number 1.
		String range = ChatDatabase.getReplyRange(topicId,
				replyId);
		try {
			String[] nums = range.split("-");
			beforeCount = Integer.parseInt(nums[0]);
			afterCount = Integer.parseInt(nums[1]);
			if (beforeCount % pageSize == 0) {
				beforePages = (beforeCount / pageSize);
			} else {
				beforePages = (beforeCount / pageSize + 1);
			}
			if (afterCount % pageSize == 0) {
				startPage = afterCount / pageSize;
				lowPage = startPage;
				highPage = startPage;
			} else {
				startPage = afterCount / pageSize + 1;
				lowPage = startPage;
				highPage = startPage;
			}
		} catch (Exception e) {
		}
		// 初始化控件
		initViews();
		loadReplies(-1);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public void head_doctor(View v) {

	}

	private void initViews() {
		lock = new Object();
		chatAdapter = new ChatAdapter(this, new TbReplyAsReplyExList(replies), null);
		chatListView = (XListView) this.findViewById(R.id.search_chat_listView0);
		chatListView.setFooterDividersEnabled(false);
		chatListView.setAdapter(chatAdapter);
		chatListView.setPullLoadEnable(true);
		chatListView.setPullRefreshEnable(true);
		chatListView.setXListViewListener(this);
	}

	@Override
	public void onRefresh() {
		// Going below page 1 means there is nothing lower to load, so refresh is turned off and
		// the spinners stop. Otherwise the shown rows are cached and the list is emptied before
		// the lower page loads.
		lowPage--;
		if (lowPage < 1) {
			chatListView.setPullRefreshEnable(false);
			finishLoading();
		} else {
			cachedReplies.clear();
			cachedReplies.addAll(replies);
			replies.clear();
			loadReplies(1);
		}
	}

	@Override
	public void onLoadMore() {
		highPage++;
		loadReplies(0);
	}

	/**
	 * Every query passes -1 as the third argument; they differ only in the page number requested.
	 */
	private void loadReplies(int mode) {
		switch (mode) {
		case -1: {
			List<TbReply> list = ChatDatabase.queryReplies(topicId,
					replyId, mode, startPage, 20);
			replies.addAll(0, list);
			chatAdapter.notifyDataSetChanged();
			if (beforePages == 1) {
				chatListView.setPullLoadEnable(false);
				chatListView.setPullRefreshEnable(false);
			}
			// Scrolls to afterCount mod 20 within the first page. For example, 27 scrolls to row 7
			// and 12 scrolls to row 12.
			if (afterCount < 20) {
				scrollTo(afterCount);
			} else {
				scrollTo(afterCount - ((afterCount / 20)) * 20);
			}
			break;
		}
		case 0: {
			List<TbReply> list = ChatDatabase.queryReplies(topicId,
					replyId, -1, highPage, 20);
			// A full page of 20 keeps load-more on; a shorter page means there is nothing beyond
			// it.
			if (list.size() >= 20)
				chatListView.setPullLoadEnable(true);
			else
				chatListView.setPullLoadEnable(false);
			replies.addAll(list);
			chatAdapter.notifyDataSetChanged();
			break;
		}
		case 1: {
			List<TbReply> list = ChatDatabase.queryReplies(topicId,
					replyId, -1, lowPage, 20);
			if (list.size() >= 20)
				chatListView.setPullRefreshEnable(true);
			else
				chatListView.setPullRefreshEnable(false);
			replies.addAll(list);

			replies.addAll(cachedReplies);
			chatAdapter.notifyDataSetChanged();
			// Scrolling to the last row of the new page keeps the rows that were on top before
			// just below the viewport.
			scrollTo(list.size() - 1);
			break;
		}
		}
		// Runs for every mode, so spinners stop and the refresh time updates after each load.
		finishLoading();
	}

	private void finishLoading() {
		chatListView.stopRefresh();
		chatListView.stopLoadMore();
		chatListView.setRefreshTime(DateUtils
				.getCurrentTime());
	}

	private void scrollTo(int position) {
		if (chatListView != null) {
			chatListView.post(new ScrollToRunnable(this, position));
		}
	}
}
