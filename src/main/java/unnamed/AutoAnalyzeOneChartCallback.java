/*
 * Parses a reply of exam reports for one chart, stores it on the single-chart activity, then asks
 * that activity to show the data. onSuccess depends on parseResponse having run first.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.DiseaseCourseExamReport;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.AutoAnalyzeOneChartActivity;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;

public class AutoAnalyzeOneChartCallback extends HttpHelper.DefaultCallback {

    public AutoAnalyzeOneChartCallback(AutoAnalyzeOneChartActivity autoanalyzeonechartactivity) {
        super();
        activity = autoanalyzeonechartactivity;
    }

    @Override
    public void parseResponse(String result) throws JSONException {
        // A body of two characters or fewer, such as "[]", counts as empty: a toast is shown and
        // stored reports are left untouched.
        if (result.length() > 2) {
            Gson gson = GsonUtil.createDefaultGson();
            List<DiseaseCourseExamReport> reports = gson.fromJson(result,
                    new OneChartReportTypeToken(this).getType());
            AutoAnalyzeOneChartActivity.setExamReports(activity, reports);
        } else {
            activity.showShortToast("未读取到数据");
        }
    }

    @Override
    public void onSuccess(String arg0) {
        // Data is shown for any non-empty reply, or when nothing was ever stored, so an empty
        // reply does not redraw reports shown earlier.
        if (arg0.length() > 2 || AutoAnalyzeOneChartActivity.getExamReports(activity) == null) {
            AutoAnalyzeOneChartActivity.showExamDataStatic(activity);
        }
    }

    final AutoAnalyzeOneChartActivity activity;
}
