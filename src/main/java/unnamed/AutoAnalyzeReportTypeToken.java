/*
 * Type token that lets AutoAnalyzeCallback have Gson parse its reply into a
 * List<DiseaseCourseExamReport>.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.DiseaseCourseExamReport;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AutoAnalyzeReportTypeToken extends TypeToken<List<DiseaseCourseExamReport>> {
    final AutoAnalyzeCallback outer;

    AutoAnalyzeReportTypeToken(AutoAnalyzeCallback autoanalyzecallback) {
        outer = autoanalyzecallback;
    }
}
