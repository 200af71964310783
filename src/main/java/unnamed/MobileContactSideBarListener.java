/*
 * Jumps the phone contact list to a letter touched on the side bar. The first character of the
 * letter string goes to the contact adapter's getPositionForSection, and the list is scrolled
 * there unless that returns -1. Nothing happens while the contact list is null or empty.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.contract.MobileContactActivity;
import com.cyvodex.ruyi.patient.ui.control.DiseaseMedicinesSideBar;

public class MobileContactSideBarListener implements DiseaseMedicinesSideBar.OnLetterTouchListener {
    final MobileContactActivity activity;

    public MobileContactSideBarListener(MobileContactActivity mobileContactActivity) {
        this.activity = mobileContactActivity;
    }

    @Override
    public void onLetterChanged(String str) {
        if (MobileContactActivity.getContacts(this.activity) == null || MobileContactActivity.getContacts(this.activity).size() == 0) {
            return;
        }
        int positionForSection = MobileContactActivity.getContactAdapter(this.activity).getPositionForSection(str.charAt(0));
        if (positionForSection != -1) {
            MobileContactActivity.getContactListView(this.activity).setSelection(positionForSection);
        }
    }
}
