/*
 * Lists the user's case histories. onCreate finds the list view and posts
 * caseHistory_readMedicalRecord with no parameters. CaseHistoryListCallback gets the response, and
 * the static setter and refreshListStatic let it store the result and bind a new adapter.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory;

import android.os.Bundle;
import android.widget.ListView;

import com.cyvodex.ruyi.model.ex.CaseHistoryEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CaseHistoryAdapter;
import unnamed.CaseHistoryListCallback;
import unnamed.HttpHelper;

public class CaseHistoryMainList extends PublicActivity {
    private ListView listView;
    private CaseHistoryAdapter caseHistoryAdapter;
    private List<CaseHistoryEx> caseHistories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casehistory_list_main);
        listView = (ListView) findViewById(R.id.casehistory_main_lv);
        loadCaseHistories();
    }
    private void loadCaseHistories() {
        HttpHelper.post(context, "caseHistory_readMedicalRecord.action", null, new CaseHistoryListCallback(this));
    }

    /**
     * Copies caseHistories into a new ArrayList, so later changes to the field do not reach the
     * adapter. It must be set first, because the ArrayList constructor throws on null.
     */
    private void bindAdapter() {
        caseHistoryAdapter = new CaseHistoryAdapter(this, new ArrayList<CaseHistoryEx>(caseHistories));
        listView.setAdapter(caseHistoryAdapter);
    }

    /**
     * Returns its argument so a caller can assign and use it in one expression.
     */
    public static List<CaseHistoryEx> setCaseHistories(CaseHistoryMainList activity, List<CaseHistoryEx> caseHistories) {
        activity.caseHistories = caseHistories;
        return caseHistories;
    }

    public static void refreshListStatic(CaseHistoryMainList activity) {
        activity.bindAdapter();
    }
}
