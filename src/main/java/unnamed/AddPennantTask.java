/*
 * Runs when the user confirms the pennant dialog. It builds a WallPennants record from the
 * signed-in user, the chosen doctor and the pennant picked on the activity. It sends the record as
 * JSON to "wallPennants_add.action" and hands the reply to AddPennantCallback, which reaches the
 * activity back through this task's field.
 */
package unnamed;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.model.WallPennants;
import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorPennantsListActivity;
import com.lidroid.xutils.http.RequestParams;

public class AddPennantTask extends ConfirmDialogs.ConfirmCallbackAdapter {
    final DoctorPennantsListActivity activity;
    final Doctor doctor;

    public AddPennantTask(DoctorPennantsListActivity activity,Doctor doctor) {
        this.activity = activity;
        this.doctor = doctor;
    }

    @Override
    public void onConfirm() {
        activity.
                hideSoftInput();
        // Nothing is built or sent when the tourist check returns true.
        if (!ConfirmDialogs.showTouristPromptIfNeeded(activity.context)) {
            RequestParams rp = new RequestParams();
            
            WallPennants pennants = new WallPennants();
            pennants.setUserId(AppConstants.getUser().getId());
            pennants.setUserName(AppConstants.getUser().getNickname());
            pennants.setDoctorId(doctor.getId());
            pennants.setDoctorName(doctor.getName());
            pennants.setPennantsId(Long.valueOf(DoctorPennantsListActivity.getPennantsId(activity)));

            // The whole record travels in one body field, "pennantsJson", serialised with the
            // shared default Gson setup.
            rp.addBodyParameter("pennantsJson", GsonUtil
                    .createDefaultGson().toJson(pennants));

            HttpHelper.requestWithCallback(
                    activity.context,
                    "wallPennants_add.action",
                    rp,
                    new AddPennantCallback(this)
            );
        }
    }
}
