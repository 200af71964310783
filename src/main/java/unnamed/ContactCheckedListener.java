/*
 * Writes a toggled check button's state back into the adapter's contact list and forwards the
 * change to the adapter's contact listener.
 */
package unnamed;

import android.widget.CompoundButton;

import com.cyvodex.ruyi.model.ex.PhoneContact;

class ContactCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PhoneContactAdapter outer;

    ContactCheckedListener(PhoneContactAdapter phoneContactAdapter) {
        outer = phoneContactAdapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag holds the row position that getView sets before attaching this listener; a null
        // tag would throw on unboxing.
        Integer position = (Integer) buttonView.getTag();
        PhoneContact contact = outer.contacts.get(position);
        // The agree flag is kept as the text "1" for checked and "0" for unchecked.
        contact.setAgree(isChecked ? "1" : "0");
        if (outer.checkListener != null) {
            outer.checkListener.onContactCheckChanged(isChecked, contact);
        }
    }
}
