/*
 * Handles a confirm dialog on the disease course screen. Confirming replays a click on the
 * add-exam-report layout through the activity's onClick; cancelling hides the keyboard and closes
 * the screen.
 */
package unnamed;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.DiseaseCourseActivity;

public class DiseaseCourseDialogListener extends ConfirmDialogs.ConfirmCallbackAdapter {
    final DiseaseCourseActivity activity;

    public DiseaseCourseDialogListener(final DiseaseCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.onClick(activity.findViewById(R.id.layout_disease_add_exam_report));
    }

    @Override
    public void onCancel() {
        activity.hideSoftInput();
        activity.finish();
    }

}
