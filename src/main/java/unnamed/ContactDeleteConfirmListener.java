/*
 * Confirm-dialog callback holding one phone contact; confirming passes it to
 * ContactActivity.deleteContact, and only onConfirm is overridden.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.PhoneContact;
import com.cyvodex.ruyi.patient.ui.activitys.contract.ContactActivity;

/**
 * Confirming "删除" sends the deletion of the contact to the server.
 */
public class ContactDeleteConfirmListener extends ConfirmDialogs.ConfirmCallbackAdapter {
	final ContactActivity activity;
	final PhoneContact contact;

	public ContactDeleteConfirmListener(ContactActivity activity, PhoneContact contact) {
		this.activity = activity;
		this.contact = contact;
	}

	@Override
	public void onConfirm() {
		ContactActivity.deleteContact(activity, contact);
	}
}
