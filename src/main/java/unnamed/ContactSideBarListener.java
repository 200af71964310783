/*
 * Turns each side-bar letter into a list position through the activity's adapter, then moves the
 * doctor list to that row.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChooseDoctorCardActivity;
import com.cyvodex.ruyi.patient.ui.control.DiseaseMedicinesSideBar;

/**
 * A letter touched on the side bar scrolls the doctor list to the first doctor under it.
 */
public class ContactSideBarListener implements DiseaseMedicinesSideBar.OnLetterTouchListener {
	final ChooseDoctorCardActivity activity;

	public ContactSideBarListener(ChooseDoctorCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterChanged(String letter) {
		// Only the first character is used, as the section key, so the bar has to pass a non-empty
		// letter.
		int position = ChooseDoctorCardActivity.getAdapter(activity).getPositionForSection(letter.charAt(0));
		// -1: no doctor under this letter, the list stays where it is.
		if (position != -1) {
			// setSelection jumps straight to the row without scrolling through the rows before it.
			ChooseDoctorCardActivity.getListView(activity).setSelection(position);
		}
	}
}
