/*
 * Handler callback that drives a loading dialog for PictureBrowseActivity. Code 0 shows it with an
 * empty title and text, and codes 1 to 3 dismiss it. Returning true marks every message as
 * handled, so the Handler's own handleMessage never runs.
 */
package unnamed;

import android.os.Handler.Callback;
import android.os.Message;

import com.cyvodex.ruyi.patient.ui.activitys.PictureBrowseActivity;

public class PictureBrowseCallback implements Callback {
    final PictureBrowseActivity activity;

    public PictureBrowseCallback(PictureBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                UiMessages.showLoading(activity.context, "", "");
                break;
            case 1:
            case 2:
            case 3:
                UiMessages.dismissLoading();
                break;
            default:
                break;
        }

        return true;
    }
}
