/*
 * Gson type token for List<DiseaseCourseExamReport> built from the single-chart activity; the
 * subclass records the generic type for getType, and the activity is only kept in a field.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.DiseaseCourseExamReport;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.AutoAnalyzeOneChartActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class AutoAnalyzeOneChartTypeToken extends TypeToken<List<DiseaseCourseExamReport>> {
    final AutoAnalyzeOneChartActivity activity;

    public AutoAnalyzeOneChartTypeToken(AutoAnalyzeOneChartActivity autoanalyzeonechartactivity) {
        activity = autoanalyzeonechartactivity;
    }
}
