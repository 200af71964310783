/*
 * On a header click, stores the adapter's doctor in AppConstants when it has a name. It then loads
 * that doctor's clinics by the adapter's doctorId through a DoctorClinicLoader.
 */
package unnamed;

import android.view.View;

class ChatHeaderClickListener implements View.OnClickListener {

	final ChatMessageAdapter owner;

	ChatHeaderClickListener(final ChatMessageAdapter chatmessageadapter) {
		super();
		owner = chatmessageadapter;
	}

	public void onClick(View v) {
		if (owner.doctor != null && owner.doctor.getName() != null)
			AppConstants.setDoctor(owner.doctor);
		DoctorClinicLoader doctorClinicLoader = new DoctorClinicLoader(owner.context, true);
		doctorClinicLoader.loadClinics(owner.doctorId);
	}
}
