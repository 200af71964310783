/*
 * Confirm-dialog callback for the forward screen. Confirming passes control to
 * ChatForwardActivity.confirmForward, and cancelling changes nothing.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatForwardActivity;

/**
 * 转发确认对话框回调
 */
public class ForwardDialogCallback implements ConfirmDialogs.ConfirmCallback {
    final ChatForwardActivity activity;

    public ForwardDialogCallback(ChatForwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ChatForwardActivity.confirmForward(this.activity);
    }

    @Override
    public void onCancel() {
    }
}
