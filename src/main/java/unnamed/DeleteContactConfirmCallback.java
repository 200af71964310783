/*
 * Handles the contact long-press menu. Unless the tourist prompt is shown, its first item opens
 * the delete confirmation for the stored contact. Its second item does nothing.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.PhoneContact;

class DeleteContactConfirmCallback extends MenuDialog.MenuListenerAdapter {
    final ContactFragment fragment;
    final PhoneContact contact;

    DeleteContactConfirmCallback(ContactFragment contactFragment, PhoneContact phoneContact) {
        fragment = contactFragment;
        contact = phoneContact;
    }

    @Override
    public void onFirstItemSelected() {
        if (ConfirmDialogs.showTouristPromptIfNeeded(fragment.mainActivity)) {
            return;
        }

        fragment.showDeleteConfirm(contact);
    }

    @Override
    public void onSecondItemSelected() {
    }
}
