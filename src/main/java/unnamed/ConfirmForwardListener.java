/*
 * On confirm, picks the sending action from the screen's show mode. Images go to the chosen
 * contact, each forward mode calls its own sender, and any other mode resends the screen's reply
 * as a copy to the contact.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatForwardChoiceActivity;

/**
 * "确认发送给：name" confirmed: sends what the screen was opened for to that contact.
 */
public class ConfirmForwardListener extends ConfirmDialogs.ConfirmCallbackAdapter {
	final ChatForwardChoiceActivity activity;
	final TbContact contact;

	public ConfirmForwardListener(ChatForwardChoiceActivity activity, TbContact contact) {
		this.activity = activity;
		this.contact = contact;
	}

	@Override
	public void onConfirm() {
		switch (ChatForwardChoiceActivity.getShowMode(activity)) {
		case ChatForwardChoiceActivity.SEND_IMAGE:
			ChatForwardChoiceActivity.sendImageTo(activity, contact);
			break;
		case ChatForwardChoiceActivity.FORWARD_NEWS_MASSAGE:
			ChatForwardChoiceActivity.forwardNews(activity);
			break;
		case ChatForwardChoiceActivity.FORWARD_GROUP_MASSAGE:
			ChatForwardChoiceActivity.forwardGroupMessage(activity);
			break;
		case ChatForwardChoiceActivity.FORWARD_SUBNUMBER:
			ChatForwardChoiceActivity.forwardSubNumber(activity);
			break;
		case ChatForwardChoiceActivity.FORWARD_SHOP:
		// Shop and other messages share one path.
		case ChatForwardChoiceActivity.FORWARD_OTHER_MASSAGE:
			ChatForwardChoiceActivity.forwardOther(activity);
			break;
		default:
			// A plain message is sent again, as a copy, into the contact's chat. It has no file.
			TbReply copy = GsonUtil.createDefaultGson().fromJson(
					GsonUtil.createDefaultGson().toJson(ChatForwardChoiceActivity.getReply(activity)), TbReply.class);
			ChatForwardChoiceActivity.sendReply(activity, "", copy, contact);
			break;
		}
	}
}
