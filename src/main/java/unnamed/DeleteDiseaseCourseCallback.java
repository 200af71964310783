/*
 * Confirm callback for the case history screen. Confirming asks the activity to delete the course
 * at the remembered row position. Cancel does nothing here.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryActivity;

class DeleteDiseaseCourseCallback extends ConfirmDialogs.ConfirmCallbackAdapter {
	final int position;
	final DiseaseCourseLongClickListener outer;

	DeleteDiseaseCourseCallback(DiseaseCourseLongClickListener outer,
			int position) {
		this.outer = outer;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		CaseHistoryActivity.deleteDiseaseCourseStatic(outer.activity, position);
	}
}
