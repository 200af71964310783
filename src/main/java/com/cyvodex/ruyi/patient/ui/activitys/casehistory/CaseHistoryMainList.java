package com.cyvodex.ruyi.patient.ui.activitys.casehistory;

import android.os.Bundle;
import android.widget.ListView;

import com.cyvodex.ruyi.model.CaseHistory;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

import java.util.List;

import unnamed.CaseHistoryAdapter;
import unnamed.CaseHistoryListCallback;
import unnamed.HttpHelper;

/**
 * Lists the user's case histories, as loaded by CaseHistoryListCallback.
 */
public class CaseHistoryMainList extends PublicActivity {
    private ListView listView;
    private CaseHistoryAdapter caseHistoryAdapter;
    private List<CaseHistory> caseHistories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casehistory_list_main);
        listView = (ListView) findViewById(R.id.casehistory_main_lv);
        loadCaseHistories();
    }
    private void loadCaseHistories() {
        // The request sends no body parameters.
        HttpHelper.post(context, "caseHistory_readMedicalRecord.action", null, new CaseHistoryListCallback(this));
    }

    private void bindAdapter() {

        listView.setAdapter(caseHistoryAdapter);
    }

    public static List<CaseHistory> setCaseHistories(CaseHistoryMainList activity, List<CaseHistory> caseHistories) {
        activity.caseHistories = caseHistories;
        return caseHistories;
    }

    public static void refreshListStatic(CaseHistoryMainList activity) {
        activity.bindAdapter();
    }
}
