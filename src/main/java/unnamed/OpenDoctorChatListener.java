/*
 * On a tap, stores the row's doctor in AppConstants if that doctor has a name. It then loads
 * clinics for the row's chatTarget whether or not a doctor was stored.
 */
package unnamed;

import android.content.Context;
import android.view.View;

class OpenDoctorChatListener implements View.OnClickListener {

    final ReplyItemView owner;
    final Context context;

    OpenDoctorChatListener(ReplyItemView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if(owner.doctor != null) {
            if(owner.doctor.getName() != null) {
                AppConstants.setDoctor(owner.doctor);
            }
        }
        new DoctorClinicLoader(context, true)
                .loadClinics(owner.chatTarget);
    }
}
