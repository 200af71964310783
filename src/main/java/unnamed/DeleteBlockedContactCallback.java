/*
 * Confirm handler for deleting a contact of account type "1". Confirming passes the stored contact
 * to the fragment's requestDeleteContact.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.PhoneContact;

class DeleteBlockedContactCallback extends ConfirmDialogs.ConfirmCallbackAdapter {
    final ContactFragment fragment;
    final PhoneContact contact;

    DeleteBlockedContactCallback(ContactFragment contactFragment, PhoneContact phoneContact) {
        fragment = contactFragment;
        contact = phoneContact;
    }

    @Override
    public void onConfirm() {
        fragment.requestDeleteContact(contact);
    }
}
