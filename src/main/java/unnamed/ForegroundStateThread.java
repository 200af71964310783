/*
 * Waits one second, then stores in the default shared preferences under
 * "isCurrentRunningForeground" the negation of AppHelper.isInBackground for the activity's
 * application context.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;

public class ForegroundStateThread extends Thread {
    final MainActivity activity;

    public ForegroundStateThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // An interruption only cuts the wait short, and the check still runs.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        boolean isInTask = !AppHelper.isInBackground(activity
                .getApplicationContext());
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(
                        activity.getApplicationContext()).edit();
        editor.putBoolean("isCurrentRunningForeground", isInTask);
        // commit writes synchronously and blocks this thread until the write finishes.
        editor.commit();
    }
}
