/*
 * Menu-dialog listener bound to one contact. Only the first menu item is overridden here, and it
 * opens the quit confirmation through GroupChatListActivity.showQuitDialog.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.qa.GroupChatListActivity;

public class ContactDeleteCallback extends MenuDialog.MenuListenerAdapter {

    final GroupChatListActivity activity;
    final TbContact contact;

    public ContactDeleteCallback(GroupChatListActivity activity, TbContact contact) {
        this.activity = activity;
        this.contact = contact;
    }

    @Override
    public void onFirstItemSelected() {
        GroupChatListActivity.showQuitDialog(activity, contact);
    }
}
