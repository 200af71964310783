/*
 * Confirm-dialog callback that, once the user confirms, toggles the attention state through the
 * clinic information screen's static helper.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorClinicInformationActivity;

public class ClinicLoadTask extends ConfirmDialogs.ConfirmCallbackAdapter {
    final DoctorClinicInformationActivity activity;

    public ClinicLoadTask(DoctorClinicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        DoctorClinicInformationActivity.toggleAttentionFor(activity);
    }
}
