/*
 * Opens the single-chart screen for a tapped chart row, handing over that row's reports as JSON
 * together with the case history id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.AutoAnalyzeActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.AutoAnalyzeOneChartActivity;

public class AutoAnalyzeItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final AutoAnalyzeActivity activity;

    public AutoAnalyzeItemClickListener(AutoAnalyzeActivity autoanalyzeactivity) {
        activity = autoanalyzeactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // The position becomes a string key such as "2" for reportMap, matching the keys
        // AutoAnalyzeCallback stores; the list found there is serialised with Gson into the
        // chartList extra.
        AutoAnalyzeActivity.getActivityContext(activity).startActivity(
                new Intent(AutoAnalyzeActivity.getContext(activity), AutoAnalyzeOneChartActivity.class)
                        .putExtra("chartList", GsonUtil.createDefaultGson().toJson(AutoAnalyzeActivity.getReportMap(activity).get(String.valueOf(i)))).putExtra("caseHistoryId", String.valueOf(AutoAnalyzeActivity.getCaseHistory(activity).getId())));
    }
}
