/*
 * Callback for the doctor-invite dialog: confirming passes the member list built by
 * ConfirmCreateGroupListener to addContactsToGroup, and cancelling does nothing.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.chatgroup.AddGroupChatActivity;

import java.util.List;

class InviteDialogCallback implements ConfirmDialogs.ConfirmCallback {
    final ConfirmCreateGroupListener parent;
    final List list;

    InviteDialogCallback(ConfirmCreateGroupListener aThis, List list) {
        this.parent=aThis;
        this.list=list;
    }

    @Override
    public void onConfirm() {
        AddGroupChatActivity.addContactsToGroup(parent.activity, list);
    }

    @Override
    public void onCancel() {
    }
}
