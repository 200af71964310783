/*
 * Live label search screen. Text changes reach updateResults through handleSearch, and
 * updateResults runs a search on the LabelSearchPopup and shows or hides the popup and the
 * no-result text. The labels list is given to the popup at construction and read back after each
 * search, so both work on the same list. Views must be found in initViews before bindListeners
 * attaches the listeners.
 */
package com.cyvodex.ruyi.patient.ui.activitys.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.MarkDataEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;
import com.cyvodex.ruyi.patient.ui.control.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.LabelSearchPopup;
import unnamed.StringUtils;
import unnamed.SearchTextWatcher;
import unnamed.LabelClickListener;

public class SearchLabelActivity extends PublicActivity implements
        View.OnClickListener {

    private ClearEditText searchEdit;
    private TextView noResultText;
    private TableRow backRow;
    /**
     * Passed to the popup in initViews and checked after each search to decide what to show.
     */
    private List<MarkDataEx> labels = new ArrayList<MarkDataEx>();
    private LabelSearchPopup adapter;
    private RelativeLayout titleBarLayout;

    public static List getLabels(SearchLabelActivity activity) {
        return activity.labels;
    }

    /**
     * Static entry for outside code, such as the text watcher, to run a search with a key and mark
     * type.
     */
    public static void handleSearch(SearchLabelActivity activity, String key, String markType) {
        activity.updateResults(key, markType);
    }

    public static ClearEditText getSearchEdit(SearchLabelActivity activity) {
        return activity.searchEdit;
    }

    public static LabelSearchPopup getAdapter(SearchLabelActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_label);
        initViews();
        bindListeners();

        loadData();
    }

    private void initViews() {
        titleBarLayout = (RelativeLayout) findViewById(R.id
                .search_title_bar_layout);

        searchEdit = (ClearEditText) findViewById(R.id
                .search_edittext);
        noResultText = (TextView) findViewById(R.id
                .no_search_lable_text);
        backRow = (TableRow) findViewById(R.id
                .search_title_bar_back);
        backRow.setOnClickListener(this);

        // Must be created before bindListeners, which sets the item-click listener on it.
        adapter = new LabelSearchPopup(this, labels);
    }

    private void bindListeners() {
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        adapter.setListener(new LabelClickListener(this));
    }

    private void loadData() {

    }

    private void updateResults(String key, String markType) {
        if (!StringUtils.isEmpty(key)) {
            // The labels list is read right after this call, so results show only if the list
            // already holds entries at that point.
            adapter.search(key, "1", markType);
            if (labels != null && labels.size() > 0) {
                adapter.refresh();
                // The popup is anchored below the title bar and opened only if it is not already
                // showing, so repeated typing just refreshes it.
                if (!adapter.isShowing())
                    adapter.showBelow(titleBarLayout);
                noResultText
                        .setVisibility(View.GONE);

            } else {
                adapter.dismiss();
                noResultText.setVisibility(View.VISIBLE);
            }
        } else {
            // Clearing the text hides both the popup and the no-result message.
            adapter.dismiss();
            noResultText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_title_bar_back :
                // The keyboard is hidden before finishing, so it does not stay open over the
                // previous screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                finish();
                break;
            default :
                break;
        }
    }
}
