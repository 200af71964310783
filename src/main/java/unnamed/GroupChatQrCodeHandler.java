/*
 * Message handler for the group QR code screen. Any message triggers a refresh while a user is
 * logged in; with no user the message is ignored. The message content itself is never read.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.patient.ui.activitys.qa.GroupChatQrCodeActivity;

public class GroupChatQrCodeHandler extends Handler {
    final GroupChatQrCodeActivity activity;

    public GroupChatQrCodeHandler(GroupChatQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (AppConstants.getUser() != null) {
            GroupChatQrCodeActivity.refresh(activity);
        }
    }
}
