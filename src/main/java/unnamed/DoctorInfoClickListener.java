/*
 * Reaches OnlyReadChatActivity through the reply callback and asks DoctorClinicLoader to load the
 * clinics for the current doctor's id, passed as a string.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.OnlyReadChatActivity;

/**
 * The doctor chat's title button opens the doctor's clinic page.
 */
public class DoctorInfoClickListener implements View.OnClickListener {
	final OnlyReadChatActivity.TopicReplyCallback callback;

	public DoctorInfoClickListener(OnlyReadChatActivity.TopicReplyCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		OnlyReadChatActivity activity = callback.getActivity();
		// getDoctor must already hold a doctor when the title button is tapped.
		DoctorClinicLoader.loadClinics(activity, String.valueOf(OnlyReadChatActivity.getDoctor(activity).getId()));
	}
}
