/*
 * Shows text as a short toast for MainActivity, reusing the activity's single Toast so quick
 * messages replace each other rather than queue. The first run creates the toast with the
 * application context, and later runs only change its text. Any exception is logged under the
 * activity's log tag.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;

public class ToastRunnable implements Runnable {
    final MainActivity activity;
    final String text;

    public ToastRunnable(MainActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        try {
            if (MainActivity.getToast(activity) == null) {
                MainActivity.setToast(
                        activity,
                        Toast.makeText(activity.getApplicationContext(), text,
                                Toast.LENGTH_SHORT));
            } else {
                MainActivity.getToast(activity).setText(text);
            }
            MainActivity.getToast(activity).show();
        } catch (Exception e) {
            Log.e(MainActivity.getLogTag(activity), e.getMessage(), e);
        }
    }
}
