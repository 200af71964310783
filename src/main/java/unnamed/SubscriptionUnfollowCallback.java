/*
 * Unfollows once the user confirms the dialog, by sending setting kind 0 with status "0" and
 * recording a tracking event.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.pubnum.SubscriptionNumberDetailsActivity;

public class SubscriptionUnfollowCallback implements ConfirmDialogs.ConfirmCallback {
	
	final SubscriptionNumberDetailsActivity activity;
	
	public SubscriptionUnfollowCallback(SubscriptionNumberDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		SubscriptionNumberDetailsActivity.sendSettingUpdate(activity, 0, "0");
		AppUtils.trackEvent(activity.context, "Subscriptions_Unfollow");
	}

	/**
	 * Cancel takes no action, so nothing is sent or tracked.
	 */
	@Override
	public void onCancel() {
		
	}
	
}
