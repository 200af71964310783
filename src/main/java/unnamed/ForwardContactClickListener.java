/*
 * Maps a tapped row of the forward picker's list to a contact and picks the confirm dialog by the
 * activity's show mode. Header rows are removed from the position first. Doctor-card and picture
 * modes hand the contact to their dialogs directly. The remaining mode first puts the contact's
 * topic into the activity's shared topic id list, which the send then uses.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatForwardChoiceActivity;

/**
 * A contact picked on the forward screen. A doctor card asks to share, a picture is sent to the
 * contact; any other mode forwards to the contact's last topic. Each asks for confirmation first.
 */
public class ForwardContactClickListener implements AdapterView.OnItemClickListener {
	final ChatForwardChoiceActivity activity;

	public ForwardContactClickListener(ChatForwardChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The pull header and the "更多联系人" header come before the contacts.
		int index = position - ((ListView) parent).getHeaderViewsCount();
		// Example: with two headers, position 2 is contact 0, and positions 0 and 1 are ignored; a
		// position past the contacts, such as a footer, is ignored too.
		if (index < 0 || index >= ChatForwardChoiceActivity.getContacts(activity).size()) {
			return;
		}
		TbContact contact = ChatForwardChoiceActivity.getContacts(activity).get(index);
		// A doctor card uses its own share dialog and never touches the topic list.
		if (ChatForwardChoiceActivity.getShowMode(activity) == ChatForwardChoiceActivity.SEND_DOCTOR_CARD) {
			ChatForwardChoiceActivity.showForwardDialog(activity, contact);
			return;
		}
		// A picture is sent to the contact itself.
		if (ChatForwardChoiceActivity.getShowMode(activity) == ChatForwardChoiceActivity.SEND_IMAGE) {
			ChatForwardChoiceActivity.showConfirmSendDialog(activity, contact);
			return;
		}
		// The forward goes to exactly this contact's topic. A contact without a numeric topic
		// cannot receive it.
		ChatForwardChoiceActivity.getTopicIds(activity).clear();
		if (StringUtils.isNumeric(contact.getLastTopicId())) {
			// After the clear, the list holds only this topic; when the topic is not numeric the
			// list stays empty and no dialog opens.
			ChatForwardChoiceActivity.getTopicIds(activity).add(Long.parseLong(contact.getLastTopicId()));
			ChatForwardChoiceActivity.showConfirmSendDialog(activity, contact);
		}
	}
}
