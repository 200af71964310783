/*
 * Callback for DoctorClinicLoader: a loaded response redraws the clinic page and returns true, and
 * an error returns false and changes nothing.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorClinicInformationActivity;

/**
 * The doctor was loaded again (DoctorClinicLoader has stored it in AppConstants): the clinic page
 * is redrawn from it.
 */
public class ClinicLoadCallback implements DoctorClinicLoader.ClinicsCallback {
	final DoctorClinicInformationActivity activity;

	public ClinicLoadCallback(DoctorClinicInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onClinicsLoaded(String response) {
		// The response text is not read; the page is rebuilt from the stored doctor.
		DoctorClinicInformationActivity.refreshDoctorInfo(activity);
		return true;
	}

	@Override
	public boolean onClinicsError(Throwable error, String msg) {
		return false;
	}
}
