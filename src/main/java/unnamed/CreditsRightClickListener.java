/*
 * Handles clicks on the credits screen's right title action by starting IntegralSignActivity from
 * the credits activity. The credits screen stays on the back stack underneath.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.account.integral.IntegralSignActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.integral.RuyiCreditsActivity;

/**
 * "赚积分" on the credits screen opens the daily sign-in, from which the credit tasks are reached.
 */
public class CreditsRightClickListener implements View.OnClickListener {

	final RuyiCreditsActivity activity;

	public CreditsRightClickListener(RuyiCreditsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The activity itself is the context, so the new screen starts in the same task.
		activity.startActivity(new Intent(activity, IntegralSignActivity.class));
	}
}
