/*
 * Scrolls the contact list to the adapter's section position for the first character of the
 * touched side-bar letter. Nothing happens when there are no contacts or when the adapter returns
 * -1 for that letter.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.control.DiseaseMedicinesSideBar;

class LetterSelectListener implements DiseaseMedicinesSideBar.OnLetterTouchListener {
    final ContactFragment fragment;

    LetterSelectListener(ContactFragment contactFragment) {
        fragment = contactFragment;
    }

    @Override
    public void onLetterChanged(String str) {
        if (fragment.contactList != null && fragment.contactList.size() != 0) {
            int positionForSection = fragment.contactAdapter.getPositionForSection(str.charAt(0));
            if (positionForSection != -1) {
                fragment.contactListView.setSelection(positionForSection);
            }
        }
    }
}
