/*
 * Back button on the doctor-card chooser's title bar.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChooseDoctorCardActivity;

/**
 * Title bar back: leaves the doctor card picker without a choice.
 */
public class BackBarClickListener implements View.OnClickListener {
	final ChooseDoctorCardActivity activity;

	public BackBarClickListener(ChooseDoctorCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Hides the soft keyboard before closing. No result is set, so a caller waiting for one
		// gets RESULT_CANCELED.
		activity.hideSoftInput();
		activity.finish();
	}
}
