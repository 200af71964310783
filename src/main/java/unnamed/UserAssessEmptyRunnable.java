/*
 * Runnable that holds a user assessment activity; run does nothing, so posting it has no effect.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.UserAssessActivity;

public class UserAssessEmptyRunnable implements Runnable {

	private final UserAssessActivity activity;

	public UserAssessEmptyRunnable(UserAssessActivity userAssessActivity) {
		activity = userAssessActivity;
	}

	@Override
	public void run() {
	}

}
