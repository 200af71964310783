/*
 * Adds nothing of its own: forwarding a link reuses GroupForwardCallback's reply handling for the
 * same activity.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatForwardChoiceActivity;

/**
 * Reply to forwarding a link. The reply has the same shape as for a group chat card.
 */
public class OtherForwardCallback extends GroupForwardCallback {

	public OtherForwardCallback(ChatForwardChoiceActivity activity) {
		super(activity);
	}
}
