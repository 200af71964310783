/*
 * Confirm callback that ends the session and then runs the activity's resume logic again straight
 * away.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.BaseFragmentActivity;

/**
 * "是否注销当前用户?" confirmed: the session is cleared, then onResume runs the background login,
 * which finds no user and opens the login screen.
 */
public class LogoutCallback extends ConfirmDialogs.ConfirmCallbackAdapter {
    final BaseFragmentActivity activity;

    public LogoutCallback(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.cancel();
        // Called after cancel, so the resume logic runs with the session already cleared.
        activity.onResume();
    }
}
