/*
 * A long-press on a contact row opens the delete menu, through ContactActivity when it is set and
 * through the fragment otherwise. The row at position p is contact p - 1, because the header takes
 * position 0. The family entry (id -99, type "2") is left alone. Pressing the header or footer
 * gives an index outside the list; that exception is caught and printed, and the press still
 * returns true.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.model.ex.PhoneContact;
import com.cyvodex.ruyi.patient.ui.activitys.contract.ContactActivity;

public class ContactItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ContactFragment fragment;
    /**
     * Set instead of fragment for the older contacts screen.
     */
    ContactActivity contactActivity;

    ContactItemLongClickListener(ContactFragment contactFragment) {
        fragment = contactFragment;
    }

    public ContactItemLongClickListener(ContactActivity activity) {
        fragment = null;
        contactActivity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            PhoneContact phoneContact = (PhoneContact) (contactActivity != null ? ContactActivity.getPhoneContacts(contactActivity) : fragment.contactList).get(position - 1);
            if ("-99".equals(String.valueOf(phoneContact.getAccountId())) && "2".equals(phoneContact.getAccountType())) {
                //长按家人联系人条目不处理
                return true;
            }
            if (contactActivity != null) {
                ContactActivity.openDeleteMenu(contactActivity, phoneContact);
            } else {
                fragment.showDeleteDialog(phoneContact);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return true;
    }
}
