/*
 * Unless the tourist check returns true, a click opens the invite dialog for service type "3" with
 * a fixed prompt asking whether to invite this doctor to open that service.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorClinicInformationActivity;

public class PrivateDoctorClickListener implements View.OnClickListener {
    final DoctorClinicInformationActivity activity;

    public PrivateDoctorClickListener(DoctorClinicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ConfirmDialogs.showTouristPromptIfNeeded(activity.context)) {
            DoctorClinicInformationActivity.showInviteDialogFor(activity,"3", "此医生未开通私人医生，是否邀请此医生开通私人医生？");
        }
    }
}
