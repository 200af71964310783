/*
 * Drives the splash screen through message codes. Code 3 shows the upgrade dialog with the
 * bundle's user JSON, text and force flag. Code 2 starts the upgrade check, and code 1 ends the
 * splash. Code 0 follows a successful login: the stored user's icon is loaded into the logon
 * avatar view, and AvatarLoadHandler moves on when that load reports back. Without an icon, the
 * app moves on at once.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.AppstartAnimationActivity;
import com.umeng.analytics.MobclickAgent;

public class SplashHandler extends Handler {
    final AppstartAnimationActivity activity;

    public SplashHandler(AppstartAnimationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 3: show the upgrade dialog with the data carried in the bundle
        if (msg.what == 3) {
            String userJson = msg.getData().getString("jsonData");
            String messageContent = msg.getData().getString("messageContent");
            boolean isForceUpdate = msg.getData().getBoolean("isForceUpdate");
            AppstartAnimationActivity.showUpgradeDialogFor(activity, userJson, messageContent, isForceUpdate);
        }

        // Code 3 is tested on its own, so after it the chain below finds no match and does nothing
        // more.
        if (msg.what == 2) {
            AppstartAnimationActivity.checkUpgradeFor(activity);
        } else if (msg.what == 1) {
            AppstartAnimationActivity.finishSplash(activity);
        } else if (msg.what == 0) {

            // The analytics event is sent only when the app is not using the debug server.
            if (!AppConstants.isDebugServer()) {
                MobclickAgent.onEvent(activity, "Guest_ToLogin");
            }

            String icon_Url = AppConstants.getUser().getIconUrl();
            if (!StringUtils.isEmpty(icon_Url)) {
                PhotoPicker
                        .display((ImageView) activity
                                        .findViewById(R.id.img_logon_avatar),
                                icon_Url, new AvatarLoadHandler(this));
            } else {
                AppstartAnimationActivity.enterAfterAuthCheck(activity);

            }

        }

    }
}
