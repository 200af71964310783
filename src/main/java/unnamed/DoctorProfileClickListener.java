/*
 * Opens a clinic page from a card message. If the card holds a doctor with a name, that doctor is
 * stored as the current doctor first. A DoctorClinicLoader then loads the card's link.
 */
package unnamed;

import android.content.Context;
import android.view.View;

class DoctorProfileClickListener implements View.OnClickListener {
	final ChatBusinessCardItem owner;
	final Context context;
	
	DoctorProfileClickListener(ChatBusinessCardItem owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (owner.doctor != null && owner.doctor.getName() != null) {
			AppConstants.setDoctor(owner.doctor);
		}
		DoctorClinicLoader loader = new DoctorClinicLoader(context, true);
		loader.loadClinics(owner.linkUrl);
	}
	
}
