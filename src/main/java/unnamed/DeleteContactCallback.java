/*
 * Confirm handler for deleting any other contact. Confirming passes the stored contact to the
 * fragment's requestDeleteContact, the same request the type "1" dialog sends.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.PhoneContact;

class DeleteContactCallback extends ConfirmDialogs.ConfirmCallbackAdapter {
    final ContactFragment fragment;
    final PhoneContact contact;

    DeleteContactCallback(ContactFragment contactFragment, PhoneContact phoneContact) {
        fragment = contactFragment;
        contact = phoneContact;
    }

    @Override
    public void onConfirm() {
        fragment.requestDeleteContact(contact);
    }
}
