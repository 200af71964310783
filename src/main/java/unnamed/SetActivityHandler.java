/*
 * The no-argument Handler constructor binds to the looper of the thread that builds it. So it must
 * be created on the UI thread to touch the dialog and the size text.
 */
package unnamed;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.patient.ui.activitys.SetActivity;

/**
 * UI-thread side of the cache row: once the caches are emptied, closes the progress dialog and
 * shows the size as "0M".
 */
public class SetActivityHandler extends Handler {
    static final int CACHE_CLEARED = 1;

    final SetActivity activity;

    public SetActivityHandler(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what value are ignored.
        if (msg.what == CACHE_CLEARED) {
            Dialog dialog = SetActivity.getLoadingDialog(activity);
            if (dialog != null) {
                dialog.dismiss();
            }
            SetActivity.setCacheSize(activity, "0M");
            SetActivity.getCacheSizeText(activity).setText(SetActivity.getCacheSize(activity));
        }
    }
}
