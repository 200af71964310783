/*
 * Side bar touch callback that asks the contact adapter for the section position of the letter's
 * first character and scrolls the list there.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.contract.ContactActivity;
import com.cyvodex.ruyi.patient.ui.control.DiseaseMedicinesSideBar;

/**
 * A letter touched on the contacts screen's side bar brings the first contact under that letter
 * to the top. The lookup is skipped on an empty or unset list; -1 means no contact has that letter,
 * so the list stays where it is.
 */
public class ContactLetterChangedListener implements DiseaseMedicinesSideBar.OnLetterTouchListener {
	final ContactActivity activity;

	public ContactLetterChangedListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterChanged(String letter) {
		if (ContactActivity.getPhoneContacts(activity) != null && ContactActivity.getPhoneContacts(activity).size() != 0) {
			// Only the first character is read, so letter must not be empty.
			int position = ContactActivity.getContactAdapter(activity).getPositionForSection(letter.charAt(0));
			if (position != -1) {
				ContactActivity.getContactListView(activity).setSelection(position);
			}
		}
	}
}
