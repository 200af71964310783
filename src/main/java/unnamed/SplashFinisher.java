/*
 * A Runnable meant for a delayed post. It checks isFinishing first, so a splash that is already
 * closing does not open the login screen again.
 */
package unnamed;

import android.content.Intent;

import com.cyvodex.ruyi.patient.ui.activitys.AppstartAnimationActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.LoginActivity;

/**
 * Leaves the splash for the login screen. It runs when there is no network, when the saved login
 * fails and after the upgrade check, at least 2 s after the splash appeared.
 */
public class SplashFinisher implements Runnable {
    final AppstartAnimationActivity activity;

    public SplashFinisher(AppstartAnimationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("IsAppStart", true);
        activity.startActivity(intent);
        // Finishing removes the splash, so pressing Back on the login screen does not return to
        // it.
        activity.finish();
    }
}
