/*
 * Confirm-dialog callback that, on confirmation, calls removeContactFromGroup on the group chat
 * list activity with the contact given at construction; other outcomes fall to
 * ConfirmCallbackAdapter.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.contract.GroupChatListActivity;

public class RemoveContactTask extends ConfirmDialogs.ConfirmCallbackAdapter {
    final GroupChatListActivity activity;
    final TbContact contact;

    public RemoveContactTask(GroupChatListActivity groupChatListActivity, TbContact tbContact) {
        this.activity = groupChatListActivity;
        this.contact = tbContact;
    }

    @Override
    public void onConfirm() {
        this.activity.removeContactFromGroup(this.contact);
    }
}
