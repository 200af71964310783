/*
 * Main-thread handler for message code 1, which asks MainActivity's mine fragment to upload the
 * avatar. Other codes are ignored. Any exception from the upload is logged under the activity's
 * log tag.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;

public class MainHandler extends Handler {
    final MainActivity activity;

    public MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            try {
                MainActivity.getMineFragment(activity).uploadAvatar();

            } catch (Exception e) {
                Log.e(MainActivity.getLogTag(activity), e.getMessage(), e);
            }
        }
    }
}
