/*
 * Opens a detail screen when a course image of a given type is tapped in the basic-info list. Type
 * "1" opens the analyze-case list and passes the patient name taken from the name view. Every
 * other type opens the course details screen with the row's diagnosis type and date, read from the
 * activity's course list.
 */
package unnamed;

import android.content.Intent;

import com.cyvodex.ruyi.model.ex.DiseaseCourseItem;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.AnalyzeCaseListActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryBasicInfoActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryCourseDetailsActivity;

class DiseaseCourseActionListener implements DiseaseCourseAdapter.ImageTypeClickListener {
    final BasicInfoLoadCallback outer;

    DiseaseCourseActionListener(BasicInfoLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onImageTypeClick(String type, String diseaseCourseId, int position) {
        if ("1".equalsIgnoreCase(type)) {
            Intent intent = new Intent(outer.activity, AnalyzeCaseListActivity.class);
            // This branch runs only when type is "1", so ocrId is always "num1".
            intent.putExtra("ocrId", "num" + type);
            intent.putExtra("diseaseCourseId", diseaseCourseId);
            intent.putExtra("name", CaseHistoryBasicInfoActivity.getNameView(outer.activity).getText()
                .toString());
            outer.activity.startActivity(intent);
        } else {
            // mImg_type carries the tapped image type unchanged. The diagnosis type and date come
            // from the row at position, so position must index the activity's current course list.
            Intent intent = new Intent(outer.activity, CaseHistoryCourseDetailsActivity.class);
            intent.putExtra("mImg_type", type);
            intent.putExtra("diseaseCourseId", diseaseCourseId);
            intent.putExtra("type", CaseHistoryBasicInfoActivity.getDiseaseCourseItems(outer.activity)
                .get(position).getDiagnosisType());
            intent.putExtra("date", CaseHistoryBasicInfoActivity.getDiseaseCourseItems(outer.activity)
                .get(position).getDate());
            outer.activity.startActivity(intent);
        }
    }
}
