/*
 * Handler for a nearby screen that is waiting on a location. Message 0 shows the loading dialog.
 * Message 1 ends the wait: it toasts a failure if the application's location helper still has no
 * location, dismisses the dialog and requests the location again. Other what values are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.PublicActivity;

public class NearListHandler extends Handler {

    final PublicActivity activity;

    /**
     * @param activity the nearby screen that waits for the location (NearListViewActivity,
     *                 AddPeerActivity)
     */
    public NearListHandler(PublicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            UiMessages.showLoading(activity, "", "");
        } else if (msg.what == 1) {
            if (MyApplication.getInstance().locationHelper.location == null) {
                activity.showShortToast("定位失败");
            }
            UiMessages.dismissLoading();
            // Called on message 1 whether or not a location was obtained.
            MyApplication.getInstance().locationHelper.requestLocation();
        }
    }
}
