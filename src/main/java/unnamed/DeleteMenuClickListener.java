/*
 * Handles only the first menu item. When showTouristPromptIfNeeded returns true the click ends
 * there. Otherwise ContactActivity.confirmDelete opens the confirmation for this contact.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.PhoneContact;
import com.cyvodex.ruyi.patient.ui.activitys.contract.ContactActivity;

/**
 * The "删除联系人" item of a contact's long-press menu: after the tourist check, asks to confirm
 * the deletion, which also deletes the chat with that contact.
 */
public class DeleteMenuClickListener extends MenuDialog.MenuListenerAdapter {
	final ContactActivity activity;
	final PhoneContact contact;

	public DeleteMenuClickListener(ContactActivity activity, PhoneContact contact) {
		this.activity = activity;
		this.contact = contact;
	}

	@Override
	public void onFirstItemSelected() {
		if (ConfirmDialogs.showTouristPromptIfNeeded(ContactActivity.getActivityContext(activity))) {
			return;
		}
		ContactActivity.confirmDelete(activity, contact);
	}
}
