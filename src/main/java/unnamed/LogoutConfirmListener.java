/*
 * Confirm callback on the settings screen that resets app-wide login state and saved credentials,
 * closes every activity and reopens the login screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.cyvodex.ruyi.model.User;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.SetActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.LoginActivity;

/**
 * "是否退出当前用户?" confirmed: the local login is cleared as AccountFragment.logout does, the
 * server is told, every screen closes and the login screen opens as at app start.
 */
public class LogoutConfirmListener extends ConfirmDialogs.ConfirmCallbackAdapter {
    final SetActivity activity;

    public LogoutConfirmListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        MyApplication app = MyApplication.getInstance();
        app.setInitialized(false);
        ReplyNotifier.cancelNotification();
        AppHelper.clearState(activity);
        AppConstants.setUser((User) null);
        AppConstants.syncFlag = false;
        // Only description and password are removed from userInfo; other saved keys stay. commit
        // writes the change synchronously.
        activity.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .remove("description").remove("password").commit();

        activity.cancel();

        // Every activity is finished before the login screen starts. activity is still used as the
        // context for building and starting the intent.
        app.finishAllActivities();
        Intent intent = new Intent(activity, LoginActivity.class);
        // The IsAppStart extra marks this launch as an app start, so LoginActivity opens as it
        // would on a fresh launch.
        intent.putExtra("IsAppStart", true);
        activity.startActivity(intent);
    }
}
