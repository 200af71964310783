/*
 * Confirmation callback for a single forward target. Confirming submits the reply through the
 * forwarding activity held by the item click listener; cancelling does nothing.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.GroupChatForwardActivity;

class ForwardConfirmCallback implements ConfirmDialogs.ConfirmCallback {
    final GroupChatForwardItemClickListener parent;

    ForwardConfirmCallback(GroupChatForwardItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        GroupChatForwardActivity.submitReply(parent.activity);
    }

    @Override
    public void onCancel() {

    }
}
