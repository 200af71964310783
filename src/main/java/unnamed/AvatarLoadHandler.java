/*
 * Hears back from the avatar load that SplashHandler starts. Any non-zero result moves the splash
 * screen on through AppstartAnimationActivity.enterAfterAuthCheck, and a zero result does nothing
 * here.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.patient.ui.activitys.AppstartAnimationActivity;

class AvatarLoadHandler extends Handler {
    final SplashHandler splashHandler;

    AvatarLoadHandler(SplashHandler splashHandler) {
        this.splashHandler = splashHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        // any result other than 0 continues without the avatar
        if (msg.what != 0) {
            AppstartAnimationActivity.enterAfterAuthCheck(splashHandler.activity);
        }
    }
}
