/*
 * Search screen for hot group chats. On creation it runs an unfiltered search, and
 * ContactSearchCallback fills the shared resultAdapter and switches between the result scroll view
 * and the no-result layout. The search icon and search row both rerun the search with the trimmed
 * text, while empty input only shows a toast. Static accessors expose the search row and adapter
 * to the key and item listener classes.
 */
package com.cyvodex.ruyi.patient.ui.activitys.contract;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.MyScrollView;
import com.lidroid.xutils.http.RequestParams;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ContactSearchCallback;
import unnamed.GroupHotChatAdapter;
import unnamed.HotGroupChatItemClickListener;
import unnamed.HotGroupChatKeyListener;
import unnamed.HttpHelper;
import unnamed.StringUtils;
import unnamed.UiMessages;

public class HotGroupChatActivity extends PublicActivity implements View.OnClickListener {

	private EditText searchEdit;
	private TableRow searchRow;
	private ImageView searchButton;
	private View placeholderView;
	private TableRow backRow;
    private ListView resultList;
    private GroupHotChatAdapter resultAdapter;
	List<TbContact> results = new ArrayList<TbContact>();
	private RelativeLayout noResultLayout;
	private TextView noResultText;
	private MyScrollView resultScroll;

	/**
	 * Static accessors for listener classes that hold this activity.
	 */
	public static TableRow getSearchRow(HotGroupChatActivity a) {
		return a.searchRow;
	}

	public static GroupHotChatAdapter getResultAdapter(HotGroupChatActivity a) {
		return a.resultAdapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contract_hot_groupchat);
		searchEdit = (EditText) findViewById(R.id.search_edittext);
		resultList = (ListView) findViewById(R.id.one_search_result_list);
		searchRow = (TableRow) findViewById(R.id.tr_search_search);
		searchButton = (ImageView) findViewById(R.id.search_search);
		backRow = (TableRow) findViewById(R.id.search_title_bar_back);
		noResultLayout = (RelativeLayout) findViewById(R.id.search_ForNoResult);
		resultScroll = (MyScrollView) findViewById(R.id.search_results_sv);
		noResultText = (TextView) findViewById(R.id.noresult);
		searchRow.setOnClickListener(this);
		backRow.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		initSearch();
	}

	private void initSearch() {

		searchEdit.setHint("点击搜索相关群聊");
        searchEdit.setOnKeyListener(new HotGroupChatKeyListener(this));
         resultAdapter = new GroupHotChatAdapter(HotGroupChatActivity.this, "");
        // The first search passes null for page, size and key, and the callback gets a null search
        // text.
        searchGroups(null, null, null, 
                new ContactSearchCallback(null, resultAdapter, this, resultScroll, noResultLayout, noResultText));
		resultList.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(new HotGroupChatItemClickListener(this));
	}

    /**
     * Unlike GroupChatListActivity.searchHotGroups, this always adds the key parameter, even when
     * it is null.
     */
    private void searchGroups(String pageNum, String pageSize, String content, HttpHelper.DefaultCallback callback) {

        RequestParams params = new RequestParams();
        params.addBodyParameter("key", content);
        params.addBodyParameter("pageNum", pageNum);
        params.addBodyParameter("pageSize", pageSize);
        HttpHelper.requestWithCallback(this, "patient_searchHotGroup.action", params, callback);
    }

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Any click on a handled view first hides the keyboard.
		hideSoftInput();
		switch (v.getId()) {
		case R.id.search_title_bar_back:
			finish();
			break;
		case R.id.search_search:
		case R.id.tr_search_search:
			hideSoftInput();
			String content = searchEdit.getText().toString().trim();
			// When StringUtils.hasValue accepts the trimmed text, a loading indicator is shown and
			// the search runs with that text as the key. Otherwise a MSGE0001 message formatted
			// with the SearchActivity002 text is shown as a toast.
			if (StringUtils.hasValue(content, "")) {
				UiMessages.showLoading(this, "", "");
                searchGroups(null, null, content,
						new ContactSearchCallback(content, resultAdapter,
								this, resultScroll, noResultLayout,
								noResultText));
				
			} else {
				showShortToast(MessageFormat.format(
						getResources().getText(R.string.MSGE0001).toString(),
						getResources().getText(R.string.SearchActivity002)
								.toString()));
			}
			break;
		}

	}

}
