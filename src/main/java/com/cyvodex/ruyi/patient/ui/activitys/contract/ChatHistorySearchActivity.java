/*
 * Searches locally stored chat contacts for a keyword and lists the matches 20 at a time; a second
 * list shows the latest 20 replies of the topic that was passed in. contactId, topicId and a
 * search type come from the intent. Tapping the search row or the search icon hides the keyboard,
 * returns to page 1 and calls loadDataFromLocal(true); load-more moves to the next page and
 * appends. loadDataFromLocal signals the SearchHandler with message 0 when there are matches and 1
 * when there are none. The static accessors let the handler, text watcher and scroll listener
 * built around this activity reach its views, keyword, contacts and adapter.
 */
package com.cyvodex.ruyi.patient.ui.activitys.contract;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbNews;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChatAdapter;
import unnamed.ChatDatabase;
import unnamed.ContactScrollListener;
import unnamed.ScrollToLatestRunnable;
import unnamed.ChartRecordSearchAdapter;
import unnamed.SearchHandler;
import unnamed.ChatReplyList;
import unnamed.TbReplyAsReplyExList;
import unnamed.SearchTextWatcher;
import unnamed.StringUtils;

/***
 * 聊天记录查询界面
 * 
 */
public class ChatHistorySearchActivity extends PublicActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, XListView.ListRefreshListener {

	private RelativeLayout noResultLayout;
	private TextView noResultText;
	private EditText searchEdit;
	private TableRow deleteRow;
	private ImageView deleteButton;
	private TableRow searchRow;
	private ImageView searchButton;
	private XListView detailListView;
	private ChartRecordSearchAdapter detailAdapter;
	private XListView chatListView;
	private ChatAdapter chatAdapter;
	private ContactScrollListener scrollListener;

	/**
	 * Search text used by loadDataFromLocal. It is set on a search click, restored from the edit
	 * box in onResume and can be set through setKeyword. It must be non-null before a load.
	 */
	private CharSequence keyword;
	private List<TbContact> contacts;
	/**
	 * Serialises loadDataFromLocal so a page query and its list update cannot interleave with
	 * another load.
	 */
	private Object lock;
	private RelativeLayout defaultLayout;

	/**
	 * Backs the chat list through a TbReplyAsReplyExList wrapper, so adding rows here and
	 * notifying the adapter is enough to update what is shown.
	 */
	private List<TbReply> replies = new ChatReplyList(this);
	private Map<String, List<TbNews>> newsMap = new HashMap<String, List<TbNews>>();
	private Handler handler = new SearchHandler(this);
	private String topicId = "";
	private String contactId = "";
	private int searchType = 0;
	private int pageNum = 1;
	private boolean searchPending = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_search);
		setOnTouchView(findViewById(R.id.search_chat_listView0));

		contactId = this.getIntent().getStringExtra("contactId");
		topicId = this.getIntent().getStringExtra("topicId");
		// The extra key is spelled "search_tpye" and must match the key the caller uses; the value
		// is passed on to ChatDatabase.searchContacts.
		searchType = this.getIntent().getIntExtra("search_tpye", 0);

		// Created before initViews because the ContactScrollListener receives this same list
		// instance.
		contacts = new ArrayList<TbContact>();

		// 初始化控件
		initViews();

		// 监听事件
		initListener();

		// Runs after initViews because it needs chatAdapter to exist.
		loadInitialReplies();
	}

	/**
	 * The static accessors below expose private state to the helper classes that were created with
	 * this activity.
	 */
	public static int setPageNum(ChatHistorySearchActivity activity, int value) {
		activity.pageNum = value;
		return activity.pageNum;
	}

	public static RelativeLayout getDefaultLayout(ChatHistorySearchActivity activity) {
		return activity.defaultLayout;
	}

	public static CharSequence setKeyword(ChatHistorySearchActivity activity, CharSequence keyword) {
		activity.keyword = keyword;
		return activity.keyword;
	}

	public static RelativeLayout getNoResultLayout(ChatHistorySearchActivity activity) {
		return activity.noResultLayout;
	}

	public static List getContacts(ChatHistorySearchActivity activity) {
		return activity.contacts;
	}

	public static CharSequence getKeyword(ChatHistorySearchActivity activity) {
		return activity.keyword;
	}

	public static ChartRecordSearchAdapter getDetailAdapter(ChatHistorySearchActivity activity) {
		return activity.detailAdapter;
	}

	public static TextView getNoResultText(ChatHistorySearchActivity activity) {
		return activity.noResultText;
	}

	public static EditText getSearchEdit(ChatHistorySearchActivity activity) {
		return activity.searchEdit;
	}

	public static Handler getHandler(ChatHistorySearchActivity activity) {
		return activity.handler;
	}

	public static XListView getChatListView(ChatHistorySearchActivity activity) {
		return activity.chatListView;
	}

	@Override
	protected void onResume() {
		super.onResume();
		String currentContent = searchEdit.getText().toString();
		// Re-adopts any text still in the box as the keyword, so later page loads match what the
		// user sees.
		if (!StringUtils.isEmpty(currentContent))
			keyword = currentContent;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void initViews() {
		lock = new Object();
		defaultLayout = (RelativeLayout) this
				.findViewById(R.id.search_default);
		defaultLayout.setOnClickListener(this);
		noResultLayout = (RelativeLayout) this
				.findViewById(R.id.search_ForNoResult);
		noResultText = (TextView) this.findViewById(R.id.noresult);

		searchEdit = (EditText) this.findViewById(R.id.search_edittext);
		searchEdit.requestFocus();

		deleteRow = (TableRow) this.findViewById(R.id.tr_search_delete);
		deleteButton = (ImageView) this.findViewById(R.id.search_delete);

		searchRow = (TableRow) this.findViewById(R.id.tr_search_search);
		searchButton = (ImageView) this.findViewById(R.id.search_search);

		detailAdapter = new ChartRecordSearchAdapter(this, ChartRecordSearchAdapter.MODE_ALL);
		detailListView = (XListView) this
				.findViewById(R.id.SearChDetailedActivity_listView);
		chatAdapter = new ChatAdapter(this, new TbReplyAsReplyExList(replies), null);
		// Receives the same contacts list that loadDataFromLocal fills.
		scrollListener = new ContactScrollListener(this, detailListView, contacts);
		detailListView.setOnScrollListener(scrollListener);

		chatListView = (XListView) this.findViewById(R.id.search_chat_listView0);
		chatListView.setFooterDividersEnabled(false);
		chatListView.setAdapter(chatAdapter);
		// The chat list is display-only, so both pulls are off; the results list allows load-more
		// but not refresh.
		chatListView.setPullLoadEnable(false);
		chatListView.setPullRefreshEnable(false);

		detailListView.setXListViewListener(this);
		detailListView.setAdapter(detailAdapter);
		detailListView.setPullLoadEnable(true);
		detailListView.setPullRefreshEnable(false);
	}

	public void initListener() {
		detailListView.setOnItemClickListener(this);
		searchRow.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The click position is one ahead of the contact index, so position 1 opens
		// contacts.get(0).
		if (contacts != null && contacts.size() > 0) {
			openChatHistory(contacts.get(position - 1));
		}
	}

	/**
	 * Passes the contact's last topic as topicId, this screen's contactId, and the contact's add
	 * status under "replyId". ChatHistoryShowActivity uses that value to locate the reply range.
	 */
	void openChatHistory(TbContact contact) {
		Intent intent = new Intent(context, ChatHistoryShowActivity.class);
		intent.putExtra("topicId", contact.getLastTopicId());
		intent.putExtra("contactId", contactId);
		intent.putExtra("replyId", contact.getAddStatus());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tr_search_search:
		case R.id.search_search: {
			hideSoftInput();
			keyword = searchEdit.getText().toString();
			// An empty keyword does nothing and leaves the earlier results on screen.
			if (!TextUtils.isEmpty(keyword)) {
				pageNum = 1;
				loadDataFromLocal(true);
			}
			break;
		}
		}
	}

	/**
	 * Returns to the empty search state: it clears the text and results, goes back to page 1,
	 * shows the default layout and hides the no-result layout.
	 */
	private void resetSearch() {
		searchEdit.setText("");
		contacts.clear();
		pageNum = 1;
		defaultLayout.setVisibility(View.VISIBLE);
		noResultLayout.setVisibility(View.GONE);
	}

	/**
	 * Queries page pageNum with 20 rows per page. When clear is true the new rows replace the
	 * results (a new search); when false they are appended (load-more). Load-more stays on only
	 * when the page came back full: 20 rows keeps it on, 7 rows turns it off.
	 */
	public void loadDataFromLocal(boolean clear) {
		synchronized (lock) {
			List<TbContact> list = ChatDatabase.searchContacts(topicId, keyword.toString(),
					pageNum, 20, searchType, contactId);
			if (clear)
				contacts.clear();
			contacts.addAll(list);
			if (contacts.size() > 0) {
				handler.sendEmptyMessage(0);
			} else
				handler.sendEmptyMessage(1);
			if (list.size() >= 20)
				detailListView.setPullLoadEnable(true);
			else
				detailListView.setPullLoadEnable(false);
		}
	}

	/**
	 * Refresh is disabled on the results list, so nothing is needed here.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// Advances before loading so the query fetches the next page and appends it without
		// clearing.
		pageNum++;
		loadDataFromLocal(false);
	}

	private void loadInitialReplies() {
		// Fetches page 1 of 20 replies with an empty keyword and inserts them at the front. The
		// scroll is posted so it runs after the list has laid out the new rows.
		List<TbReply> list = ChatDatabase.queryTopicReplies(topicId, "", 1, 20);
		replies.addAll(0, list);
		chatAdapter.notifyDataSetChanged();
		scrollToLatest();
	}

	private void scrollToLatest() {
		if (chatListView != null) {
			chatListView.post(new ScrollToLatestRunnable(this));
		}
	}
}
