/*
 * Menu dialog listener that acts on the first item: it asks
 * GroupChatListActivity.showQuitConfirmDialog to confirm quitting the given contact, unless the
 * tourist prompt check returns true, which stops it there.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.contract.GroupChatListActivity;

public class DeleteContactTask extends MenuDialog.MenuListenerAdapter {
    final GroupChatListActivity activity;
    final TbContact contact;

    public DeleteContactTask(GroupChatListActivity groupChatListActivity, TbContact tbContact) {
        this.activity = groupChatListActivity;
        this.contact = tbContact;
    }

    @Override
    public void onFirstItemSelected() {
        if (ConfirmDialogs.showTouristPromptIfNeeded(GroupChatListActivity.getActivityContext(this.activity))) {
            return;
        }
        GroupChatListActivity.showQuitConfirmDialog(this.activity, this.contact);
    }
}
