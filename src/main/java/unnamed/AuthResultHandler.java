/*
 * Handler on the splash screen that opens the main screen for message 10.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.patient.ui.activitys.AppstartAnimationActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;

/**
 * Message 10 comes after a saved login whose user has completed the profile: the splash then
 * opens the main screen and closes itself.
 */
public class AuthResultHandler extends Handler {
    final AppstartAnimationActivity activity;

    public AuthResultHandler(AppstartAnimationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value is ignored, so the splash screen stays until something else moves
        // it on.
        if (msg.what == 10) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}
