/*
 * Sends the do-not-disturb setting for the subscription details screen whenever the switch flips,
 * and records a tracking event.
 */
package unnamed;

import android.widget.CompoundButton;

import com.cyvodex.ruyi.patient.ui.activitys.pubnum.SubscriptionNumberDetailsActivity;

public class SubscriptionDndCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final SubscriptionNumberDetailsActivity activity;
	
	public SubscriptionDndCheckListener(SubscriptionNumberDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
		// Sends setting kind 1 with the activity's current add status; the new checked state
		// itself is not passed on.
		SubscriptionNumberDetailsActivity.sendSettingUpdate(activity, 1, SubscriptionNumberDetailsActivity.getAddStatus(activity));
		AppUtils.trackEvent(activity.context, "Subscriptions_DontDisturb");
		if (!isChecked) AppUtils.trackEvent(activity.context, "Subscriptions_DontDisturb");
	}

}
