package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.model.ex.PhoneContact;

class ContactItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ContactFragment fragment;

    ContactItemLongClickListener(ContactFragment contactFragment) {
        fragment = contactFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // position - 1 skips the header. Pressing the header or footer throws
            // IndexOutOfBoundsException, which the catch swallows, and true is still returned.
            PhoneContact phoneContact = fragment.contactList.get(position - 1);
            // The family chat entry cannot be deleted.
            if ("-99".equals(String.valueOf(phoneContact.getAccountId())) && "2".equals(phoneContact.getAccountType())) {
                //长按家人联系人条目不处理
                return true;
            }
            fragment.showDeleteDialog(phoneContact);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return true;
    }
}
