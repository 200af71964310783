/*
 * Loads the clinics for the chat's patient when the contact detail is clicked.
 */
package unnamed;

import android.view.View;

class ContactDetailClickListener implements View.OnClickListener {
    final ChatAdapter owner;

    ContactDetailClickListener(final ChatAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The global doctor is replaced only by a doctor that has a name.
        if (owner.doctor != null && owner.doctor.getName() != null) {
            AppConstants.setDoctor(owner.doctor);
        }
        // Runs even when no doctor was stored.
        new DoctorClinicLoader(owner.context, true).loadClinics(owner.patientId);
    }
}
