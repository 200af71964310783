/*
 * Confirm-dialog callback that sends the outpatient request only after the user confirms the date;
 * cancelling sends nothing.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.ApplyOutpatientServiceActivity;

/**
 * An appointment more than 60 days ahead is sent only after the user confirms the date again.
 */
public class AppointmentConfirmListener extends ConfirmDialogs.ConfirmCallbackAdapter {

    final ApplyOutpatientServiceActivity activity;

    public AppointmentConfirmListener(ApplyOutpatientServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.postFreeCase();
    }
}
