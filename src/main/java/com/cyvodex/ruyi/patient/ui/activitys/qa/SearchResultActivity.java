/*
 * Searches contacts by keyword. The key is posted to patient_searchContactV25.action and
 * SearchResultResponseHandler receives the reply; any earlier SearchResultDomain is cleared first.
 * A search starts either from the searchKey intent extra on creation or from the search row or
 * icon when the input is not empty, and only that button path records the keyword in history.
 * History is kept in a per-user SharedPreferences file whose keys are the positions "0", "1" and
 * onward, newest first and capped at ten entries.
 */
package com.cyvodex.ruyi.patient.ui.activitys.qa;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.SearchResultDomain;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.SearchActivityView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.HttpHelper;
import unnamed.SearchResultKeyListener;
import unnamed.SearchResultResponseHandler;
import unnamed.StringUtils;
import unnamed.UiMessages;

public class SearchResultActivity extends PublicActivity implements View.OnClickListener {

    /**
     * 没有结果的时候的提示
     */
    private RelativeLayout noResultLayout;

    /**
     * 搜索icon
     */
    private ImageView searchIcon;

    /**
     * 搜索的关键字
     */
    private EditText keywordInput;

    /**
     * 返回按钮
     */
    private TableRow backRow;
    /**
     * 请求搜索的按钮
     */
    private TableRow searchRow;
    /**
     * 搜索结果展示
     */
    private SearchActivityView searchView;

    /**
     * 全部滑动控件
     */
    private ScrollView scrollView;

    /**
     * 没有结果的时候的提示
     */
    private TextView noResultText;

    /**
     * 历史记录（sharedpreference）
     */
    private List<String> history = new ArrayList<String>();

    /**
     * 模块结果
     */
    public static int MODE_FIRST = 1;
    public static int MODE_SECOND = 2;

    /**
     * 关键字
     */
    private String keyword;

    /**
     * 查询结果
     */
    private SearchResultDomain result;

    /**
     * Reports whether a list is non-null and has at least one item, using the private isNotEmpty;
     * null and an empty list both count as empty.
     */
    public static boolean hasItems(SearchResultActivity activity, ArrayList<?> list) {
        return activity.isNotEmpty(list);
    }

    public static ScrollView getScrollView(SearchResultActivity activity) {
        return activity.scrollView;
    }

    public static RelativeLayout getNoResultLayout(SearchResultActivity activity) {
        return activity.noResultLayout;
    }

    public static TextView getNoResultText(SearchResultActivity activity) {
        return activity.noResultText;
    }

    public static String getKeyword(SearchResultActivity activity) {
        return activity.keyword;
    }

    /**
     * Stores the result and returns it. searchContacts clears whatever result is held here before
     * the next request.
     */
    public static SearchResultDomain setResult(SearchResultActivity activity, SearchResultDomain result) {
        activity.result = result;
        return result;
    }

    public static SearchResultDomain getResult(SearchResultActivity activity) {
        return activity.result;
    }

    public static SearchActivityView getSearchView(SearchResultActivity activity) {
        return activity.searchView;
    }

    public static TableRow getSearchRow(SearchResultActivity activity) {
        return activity.searchRow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_searchresult);
        bindViews();
        // The keyword from the launching intent fills the input. A null or empty keyword skips the
        // initial search and its loading indicator.
        keyword = getIntent().getStringExtra("searchKey");
        keywordInput.setText(keyword);
        // loadHistory adds to the history field and returns that same list, so this assignment
        // keeps a single list object.
        history = loadHistory();
        if (!StringUtils.isEmpty(keyword)) {
            // The loading indicator is shown only for this first search; searches started by the
            // button or icon do not show it.
            UiMessages.showLoading(this, "", "");
            searchContacts(keyword);
        }
    }

    //region searchContacts

    private void searchContacts(String key) {
        // A held result is emptied in place rather than replaced, and a null result is simply
        // skipped.
        if (result != null) {
            result.clear();
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        HttpHelper.requestWithCallback(this, "patient_searchContactV25.action", params, new SearchResultResponseHandler(this));
    }

    private boolean isNotEmpty(ArrayList<?> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            return true;
        }
        return false;
    }

    //endregion

    /**
     * 初始化title bar,以及添加点击事件 初始化组件
     */
    private void bindViews() {
        // All views must be found before listeners are attached. The key listener on the input is
        // given this activity.
        scrollView = (ScrollView) findViewById(R.id.searchresult_scrollview);
        noResultLayout = (RelativeLayout) findViewById(R.id.search_ForNoResult);
        noResultText = (TextView) findViewById(R.id.noresult);

        keywordInput = (EditText) findViewById(R.id.searchRearch_edittext);
        //title bar
        backRow = (TableRow) findViewById(R.id.searchRearch_title_bar_back);
        searchRow = (TableRow) findViewById(R.id.tr_searchRearch_search);
        //搜索icon
        searchIcon = (ImageView) findViewById(R.id.searchRearch_search);
        //绑定回车监听
        keywordInput.setOnKeyListener(new SearchResultKeyListener(this));
        //绑定点击
        backRow.setOnClickListener(this);
        searchRow.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        //搜索展示内容
        searchView = (SearchActivityView) findViewById(R.id.view_SearchActivityView);
    }

    //region 点击事件

    @Override
    public void onClick(View v) {
        // The keyboard is hidden for every click, including back.
        hideSoftInput();
        switch (v.getId()) {
            //返回
            case R.id.searchRearch_title_bar_back:
                finish();
                break;
            //点击搜索和键盘搜索按钮
            case R.id.tr_searchRearch_search:
            case R.id.searchRearch_search:
                // An empty input only shows a toast. Otherwise the text is saved to history before
                // the search is sent.
                if (StringUtils.isEmpty(keywordInput.getText().toString())) {
                    showShortToast("请输入搜索关键字");
                    return;
                } else {
                    keyword = keywordInput.getText().toString();
                    //保存历史搜索
                    saveHistory(keyword);
                    //搜索
                    searchContacts(keyword);
                    break;
                }
            default:
                break;
        }
    }

    /**
     * 得到sharedPreferences中的数据
     */
    private List<String> loadHistory() {
        // The preference file name is the current user's id followed by searchKey, so each user's
        // history is kept apart.
        SharedPreferences sharedPreferences = getSharedPreferences(AppConstants.getUser().getId() + "searchKey",
                Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            Map<String, ?> all = sharedPreferences.getAll();
            // Entries are read by the keys "0" up to size minus one, which matches how saveHistory
            // writes them; a key missing from that range adds null.
            for (int i = 0; i < all.size(); i++) {
                history.add((String) all.get(String.valueOf(i)));
            }
        }
        return history;
    }

    private void saveHistory(String s) {
        // A repeated keyword is moved, not duplicated. With history [a, b, c], saving b gives [b,
        // a, c].
        if (history.contains(s)) {
            int index = history.indexOf(s);
            history.remove(index);
        }
        history.add(0, s);
        // Adding an eleventh entry drops the oldest one, so at most ten are kept.
        if (history.size() > 10) {
            history.remove(history.size() - 1);
        }
        SharedPreferences sp = getSharedPreferences(AppConstants.getUser().getId() + "searchKey",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = sp.edit();
        // The file is cleared before rewriting so keys left from a longer old list do not linger.
        // commit writes synchronously.
        localEditor.clear();
        for (int i = 0; i < history.size(); i++) {
            localEditor.putString(String.valueOf(i), history.get(i));
        }
        localEditor.commit();
    }
    //endregion
}
