/*
 * Timer task that clears MainActivity's back-pressed-once flag, so the next back press counts as a
 * first one again.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;

import java.util.TimerTask;

public class MainRefreshTask extends TimerTask {
    final MainActivity activity;

    public MainRefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.setBackPressedOnce(activity, false);
    }
}
