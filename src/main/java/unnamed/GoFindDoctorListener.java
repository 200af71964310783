/*
 * Confirm callback for the doctor-card picker's empty prompt: it opens SearchDoctorActivity from
 * that screen.
 */
package unnamed;

import android.content.Intent;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChooseDoctorCardActivity;
import com.cyvodex.ruyi.patient.ui.activitys.contract.SearchDoctorActivity;

/**
 * "你还没有医生好友…" answered with 去找医生: opens the doctor search and closes the empty picker.
 */
public class GoFindDoctorListener extends ConfirmDialogs.ConfirmCallbackAdapter {
	final ChooseDoctorCardActivity activity;

	public GoFindDoctorListener(ChooseDoctorCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.startActivity(new Intent(activity, SearchDoctorActivity.class));
		// The picker is finished so that going back from the search does not return to the empty
		// list.
		activity.finish();
	}
}
