/*
 * Once the user confirms the invite dialog, sends the doctor id and service type to
 * "reply_openService.action". InviteResponseCallback reads both the type and the activity back
 * from this task to choose its toast.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorClinicInformationActivity;
import com.lidroid.xutils.http.RequestParams;

public class DoctorInviteTask extends ConfirmDialogs.ConfirmCallbackAdapter {
    final DoctorClinicInformationActivity activity;
    final String doctorId;
    final String type;

    public DoctorInviteTask(DoctorClinicInformationActivity activity,String doctorId,String type) {
        this.activity = activity;
        this.doctorId = doctorId;
        this.type = type;
    }

    @Override
    public void onConfirm() {
        activity.
                hideSoftInput();

        // When the tourist check returns true, no request goes out.
        if (!ConfirmDialogs.showTouristPromptIfNeeded(activity.context)) {

            RequestParams rp = new RequestParams();
            rp.addBodyParameter("doctorId",doctorId);
            // 图文咨询    1         电话咨询   2   私人医生   3
            rp.addBodyParameter("type",type);

            HttpHelper.requestWithCallback(
                    activity.context,
                    "reply_openService.action",
                    rp,
                    new InviteResponseCallback(this)
            );
        }
    }
}
