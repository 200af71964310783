/*
 * Confirm-dialog callback used when a phone contact is picked as the forward target. Confirming
 * finishes the forward screen with result code 515, the contact's id as a string under "id", and
 * its name under "name". Cancelling does nothing and leaves the screen open.
 */
package unnamed;

import android.content.Intent;

import com.cyvodex.ruyi.model.ex.PhoneContact;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatForwardActivity;

/**
 * 联系选择回调
 */
public class ForwardContactPickCallback implements ConfirmDialogs.ConfirmCallback {
    final ChatForwardActivity activity;
    final PhoneContact contact;

    public ForwardContactPickCallback(ChatForwardActivity activity, PhoneContact contact) {
        this.activity = activity;
        this.contact = contact;
    }

    @Override
    public void onConfirm() {
        this.activity.setResult(515, (new Intent()).putExtra("id", this.contact.getId() + "").putExtra("name", this.contact.getName()));
        this.activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
