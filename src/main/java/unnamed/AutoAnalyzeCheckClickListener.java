/*
 * Opens CheckListActivity for the current case history when clicked, passing its id as a string
 * extra named caseHistoryId.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.AutoAnalyzeActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CheckListActivity;

public class AutoAnalyzeCheckClickListener implements android.view.View.OnClickListener {
    final AutoAnalyzeActivity activity;

    public AutoAnalyzeCheckClickListener(AutoAnalyzeActivity autoanalyzeactivity) {
        activity = autoanalyzeactivity;
    }

    @Override
    public void onClick(View v) {
        // When showTouristPromptIfNeeded returns true the click stops there and no screen is
        // opened.
        if (!ConfirmDialogs.showTouristPromptIfNeeded(activity)) {
            activity.startActivity(
                    new Intent(AutoAnalyzeActivity.contextOf(activity), CheckListActivity.class)
                            .putExtra("caseHistoryId", String.valueOf(AutoAnalyzeActivity.getCaseHistory(activity).getId())));
        }
    }
}
