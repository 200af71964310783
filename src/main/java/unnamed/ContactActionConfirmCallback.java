/*
 * Confirm-dialog callback bound to one contact. When the user confirms, it passes that contact and
 * the group chat list activity to GroupChatListActivity.quitGroup.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.qa.GroupChatListActivity;

public class ContactActionConfirmCallback extends ConfirmDialogs.ConfirmCallbackAdapter {
    final TbContact contact;
    final GroupChatListActivity activity;

    public ContactActionConfirmCallback(GroupChatListActivity activity, TbContact contact) {
        this.activity = activity;
        this.contact = contact;
    }

    @Override
    public void onConfirm() {
        GroupChatListActivity.quitGroup(activity, contact);
    }
}
