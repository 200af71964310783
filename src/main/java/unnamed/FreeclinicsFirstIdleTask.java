/*
 * Runnable holding a free-clinics activity reference. Its run method is empty, so running it does
 * nothing.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.FreeclinicsActivity;

public class FreeclinicsFirstIdleTask implements Runnable {

    final FreeclinicsActivity activity;

    public FreeclinicsFirstIdleTask(FreeclinicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
