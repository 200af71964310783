/*
 * Type token that lets AnalyzeCaseDetailsCallback parse the exams field into a List<Exam> with
 * Gson.
 */
package unnamed;

import com.cyvodex.ruyi.model.Exam;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ExamListTypeToken extends TypeToken<List<Exam>> {
    final AnalyzeCaseDetailsCallback outer;

    ExamListTypeToken(AnalyzeCaseDetailsCallback analyzecasedetailscallback) {
        outer = analyzecasedetailscallback;
    }
}
