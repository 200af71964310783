package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryBasicInfoActivity;

/**
 * Confirming the delete prompt hands the row position to deleteCourseStatic. Cancel does
 * nothing here.
 */
class DeleteConfirmCallback extends ConfirmDialogs.ConfirmCallbackAdapter {
    final int position;
    final DiseaseCourseOperationListener outer;

    DeleteConfirmCallback(DiseaseCourseOperationListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        CaseHistoryBasicInfoActivity.deleteCourseStatic(outer.outer.activity, position);
    }
}
