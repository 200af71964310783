/*
 * Adds nothing of its own: the news forward reply is handled by GroupForwardCallback's code for
 * the same activity.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatForwardChoiceActivity;

/**
 * Reply to forwarding a news reply. The reply has the same shape as for a group chat card.
 */
public class NewsForwardCallback extends GroupForwardCallback {

	public NewsForwardCallback(ChatForwardChoiceActivity activity) {
		super(activity);
	}
}
