/*
 * Message handler for the personal QR code screen; the message content is ignored. With a
 * logged-in user it refreshes the screen. With no user it opens LoginActivity instead, so the code
 * cannot be refreshed without a user.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.patient.ui.activitys.account.LoginActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.MyQrCodeActivity;

public class MyQrCodeHandler extends Handler {
    final MyQrCodeActivity activity;

    public MyQrCodeHandler(MyQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (AppConstants.getUser() != null) {
            MyQrCodeActivity.refresh(activity);
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}
