/*
 * Click listener for the purchase screen's back button. It hides the soft keyboard before
 * finishing the activity, and returns no result.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.BuyOutpatientDoctorActivity;

/**
 * Title bar back: leaves the purchase screen.
 */
public class OutpatientBackListener implements View.OnClickListener {
	final BuyOutpatientDoctorActivity activity;

	public OutpatientBackListener(BuyOutpatientDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideSoftInput();
		activity.finish();
	}
}
