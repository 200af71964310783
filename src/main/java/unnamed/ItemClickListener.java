/*
 * Opens the detail screen for a tapped case-history row. The listener passes the row's id as a
 * string, the whole list, and two false flags that mark the entry as existing rather than new. The
 * list position is used directly as the index into getCaseHistories, so list rows and that list
 * must stay in the same order.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.model.ex.CaseHistoryEx;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryBasicInfoActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryDataActivity;

import java.util.ArrayList;

public class ItemClickListener implements AdapterView.OnItemClickListener {
    final CaseHistoryDataActivity activity;

    public ItemClickListener(CaseHistoryDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<CaseHistoryEx> caseHistories = CaseHistoryDataActivity.getCaseHistories(activity);
        Intent intent = new Intent(activity, CaseHistoryBasicInfoActivity.class);
        intent.putExtra("oneNew", false);
        intent.putExtra("isNew", false);
        // getId is turned into text because the detail screen takes caseHistoryId as a String
        // extra.
        intent.putExtra("caseHistoryId", String.valueOf(caseHistories.get(position).getId()));
        // The whole ArrayList goes along as a Serializable extra, so its element type has to be
        // serializable for the intent to be delivered.
        intent.putExtra("caseHistorysList", caseHistories);
        activity.startActivity(intent);
    }
}
