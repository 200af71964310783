/*
 * Runs once the account pane's login attempt is done. It decides only from AppConstants.getUser
 * and never reads the message itself.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.BaseFragmentActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.account.LoginActivity;

/**
 * Result of the background login of the account pane (BaseFragmentActivity's version of
 * AccountRefreshHandler). With a user the account rows and avatar are shown and the user info is
 * refreshed; without one every screen closes and the login screen opens in a new task.
 */
public class BackgroundLoginCallback extends Handler {
    final BaseFragmentActivity activity;

    public BackgroundLoginCallback(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (AppConstants.getUser() != null) {
            BaseFragmentActivity.getFourBlockLayout(activity).setVisibility(View.VISIBLE);
            BaseFragmentActivity.getChangePwdLayout(activity).setVisibility(View.VISIBLE);
            BaseFragmentActivity.getLogoutButton(activity).setVisibility(View.VISIBLE);
            // The raw URL is stored on the activity, while display receives null in place of an
            // empty string.
            String iconUrl = AppConstants.getUser().getIconUrl();
            BaseFragmentActivity.setAvatarUrl(activity, iconUrl);
            PhotoPicker.display(BaseFragmentActivity.getAvatarImage(activity),
                    StringUtils.isEmpty(iconUrl) ? null : iconUrl);
            BaseFragmentActivity.refreshUserInfoViews(activity);
        } else {
            // All open screens are closed first. The login screen then starts in a new task, with
            // IsAppStart set to true for LoginActivity to read.
            MyApplication.getInstance().finishAllActivities();
            Intent intent = new Intent(MyApplication.getInstance(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("IsAppStart", true);
            activity.startActivity(intent);
        }
    }
}
