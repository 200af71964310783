/*
 * Opens the chat screen for the doctor currently held in AppConstants when the bound view is
 * clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorClinicInformationActivity;

public class ChatStartClickListener implements View.OnClickListener {
    final DoctorClinicInformationActivity activity;

    public ChatStartClickListener(DoctorClinicInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both extras are strings, with "BACK_TO_HOME" carrying the text "true" rather than a
        // boolean, so the receiving screen has to read them with getStringExtra.
        activity.startActivity(new Intent(
                activity.context,
                ChatActivity.class)
                .putExtra("doctorId",
                        String.valueOf(AppConstants.getDoctor()
                                .getId())).putExtra("BACK_TO_HOME",
                        "true"));
    }
}
