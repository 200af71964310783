/*
 * Unless the tourist check returns true, a click opens the invite dialog for service type "2" with
 * a fixed prompt asking whether to invite this doctor to open that consultation.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorClinicInformationActivity;

public class PhoneConsultClickListener implements View.OnClickListener {
    final DoctorClinicInformationActivity activity;

    public PhoneConsultClickListener(DoctorClinicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ConfirmDialogs.showTouristPromptIfNeeded(activity.context)) {
            DoctorClinicInformationActivity.showInviteDialogFor(activity,"2", "此医生未开通电话咨询，是否邀请此医生开通电话咨询？");
        }
    }
}
