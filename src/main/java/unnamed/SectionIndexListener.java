/*
 * Scrolls the contact list when the side bar's letter changes. It asks the contact adapter for the
 * position of the section keyed by the letter's first character. A result of -1 means there is no
 * such section, and the list stays where it is.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.chatgroup.AddGroupChatActivity;
import com.cyvodex.ruyi.patient.ui.control.DiseaseMedicinesSideBar;

public class SectionIndexListener implements DiseaseMedicinesSideBar.OnLetterTouchListener {
    final AddGroupChatActivity activity;
    
    public SectionIndexListener(AddGroupChatActivity aThis) {
        super();
        this.activity = aThis;
    }

    @Override
    public void onLetterChanged(String s) {
        int position = AddGroupChatActivity.getContactAdapter(activity).getPositionForSection(s.charAt(0));
        if (position != -1) {
            AddGroupChatActivity.getListView(activity).setSelection(position);
        }
    }}
