/*
 * Main-thread side of DoctorClinicLoader's navigation flow: a posted message code decides which
 * screen opens once the doctor data has been parsed. Code 673 opens the clinic information page,
 * passing the loader's reserve as pennantsNum when it is set; code 674 opens the photo-text
 * purchase page; other codes are ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.patient.ui.activitys.qa.BuyPhotoTextActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorClinicInformationActivity;

class ClinicsHandler extends Handler {

    final DoctorClinicLoader owner;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * loader.
     */
    ClinicsHandler(DoctorClinicLoader owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 673) {
            Intent intent = owner.reserve != null ? new Intent(owner.context, DoctorClinicInformationActivity.class).putExtra("pennantsNum", owner.reserve)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    : new Intent(owner.context, DoctorClinicInformationActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            owner.context.startActivity(intent);
            super.handleMessage(msg);
        } else if (msg.what == 674) {
            Intent intent = new Intent(owner.context, BuyPhotoTextActivity.class);
            owner.context.startActivity(intent);
            super.handleMessage(msg);
        }
    }

}
