/*
 * Confirm-dialog callback for the add-group-chat screen: confirming calls addContactsToGroup with
 * a null list, and cancelling re-enables the right-hand title button.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.chatgroup.AddGroupChatActivity;

public class ConfirmDialogCallback extends ConfirmDialogs.ConfirmCallbackAdapter {

    final AddGroupChatActivity activity;

    public ConfirmDialogCallback(AddGroupChatActivity addGroupChatActivity) {
        super();
        activity=addGroupChatActivity;
    }

    @Override
    public void onConfirm() {
        AddGroupChatActivity.addContactsToGroup(activity, null);
    }

    @Override
    public void onCancel() {
        activity.setRightEnabled(true);
    }
}
