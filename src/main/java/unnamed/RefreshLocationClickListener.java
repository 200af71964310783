/*
 * Hands the tap to the screen's static locateAddressFor with the screen itself; it keeps no state
 * and ignores the tapped view.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.account.PersonMessageCompleteActivity;

/**
 * Title-bar button of PersonMessageCompleteActivity: looks up the current location again and
 * fills the address from it.
 */
public class RefreshLocationClickListener implements View.OnClickListener {

	final PersonMessageCompleteActivity activity;

	public RefreshLocationClickListener(PersonMessageCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PersonMessageCompleteActivity.locateAddressFor(activity);
	}
}
