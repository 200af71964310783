/*
 * Reuses the group-chat forward reply handling unchanged for subscription account cards. The
 * constructor only passes the activity on to GroupForwardCallback.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatForwardChoiceActivity;

/**
 * Reply to forwarding a subscription account card. The reply has the same shape as for a group chat card.
 */
public class SubNumberForwardCallback extends GroupForwardCallback {

	public SubNumberForwardCallback(ChatForwardChoiceActivity activity) {
		super(activity);
	}
}
