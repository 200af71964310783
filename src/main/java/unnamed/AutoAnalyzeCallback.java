/*
 * Fetches exam reports and draws one line chart per run of adjacent reports that share an item.
 * parseResponse parses the list and shows or hides the bottom button bar; onSuccess groups the
 * list, adds a LineChartItem and a reportMap entry per group, then sets the chart list adapter.
 * reportMap keys are what AutoAnalyzeItemClickListener later looks up by list position.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.model.ex.DiseaseCourseExamReport;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.LineChartItem;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.AutoAnalyzeActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 自动分析
 * 
 */
public class AutoAnalyzeCallback extends HttpHelper.DefaultCallback {
    List<DiseaseCourseExamReport> reports;

    public AutoAnalyzeCallback(AutoAnalyzeActivity autoanalyzeactivity) {
        super();
        activity = autoanalyzeactivity;
    }

    @Override
    public void parseResponse(String s) throws JSONException {
        if (s.length() > 2) {
            activity.findViewById(R.id.ll_bottom_btn).setVisibility(View.VISIBLE);
            Gson gson = GsonUtil.createDefaultGson();
            reports = gson.fromJson(s, new AutoAnalyzeReportTypeToken(this).getType());
        } else {
            activity.showShortToast("您暂时没有自定义资料数据");
            activity.findViewById(R.id.ll_bottom_btn).setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(String s) {
        if (s.length() > 2) {
            // "-1" marks that no group has started yet; the first report replaces it with its own
            // item.
            String item = "-1";
            List<DiseaseCourseExamReport> data = new ArrayList<DiseaseCourseExamReport>();
            int count = 0;
            for (int i = 0; i < reports.size(); i++) {
                DiseaseCourseExamReport report = reports.get(i);
                if (item.equals("-1")) {
                    item = report.getItem();
                }
                // Only adjacent reports are grouped: items A, A, B, A give three groups, [A, A],
                // [B] and [A].
                if (item.equals(report.getItem())) {
                    data.add(report);
                } else {
                    LineChartItem chartItem = new LineChartItem(
                            AutoAnalyzeActivity.buildCurveData(activity, data), activity.getApplicationContext(), data.get(0).getUnit(), data.get(0).getItem());
                    AutoAnalyzeActivity.getChartItems(activity).add(chartItem);
                    // The group is copied into the map because data is cleared and reused for the
                    // next group right after; keys run "0", "1", ... in the order chart items are
                    // added.
                    AutoAnalyzeActivity.getReportMap(activity).put(String.valueOf(count), new ArrayList<DiseaseCourseExamReport>(data));
                    data.clear();
                    data.add(report);
                    item = report.getItem();
                    count++;
                }
                // On the last report the group still being built is flushed as well. Tracing A, A,
                // B: at index 2 [A, A] is stored under "0", then [B] under "1".
                if (i == reports.size() - 1 && item.equals(report.getItem())) {
                    LineChartItem chartItem = new LineChartItem(
                            AutoAnalyzeActivity.buildCurveData(activity, data), activity.getApplicationContext(), data.get(0).getUnit(), data.get(0).getItem());
                    AutoAnalyzeActivity.getChartItems(activity).add(chartItem);
                    AutoAnalyzeActivity.getReportMap(activity).put(String.valueOf(count), new ArrayList<DiseaseCourseExamReport>(data));
                    count++;
                }
            }
            ChartItemAdapter cda = new ChartItemAdapter(activity.getApplicationContext(),
                    AutoAnalyzeActivity.getChartItems(activity));
            AutoAnalyzeActivity.getChartListView(activity).setAdapter(cda);
        }
    }

    final AutoAnalyzeActivity activity;
}
