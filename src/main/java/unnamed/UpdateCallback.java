/*
 * Listener for the update check. It decides from the status code and the shared
 * AppConstants.isManualUpdate flag whether to toast, then always resets the flag.
 */
package unnamed;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.BaseFragmentActivity;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * Update check of the account pane: "no update" (1) is told only after the manual check set
 * isManualUpdate; a timeout (3) is always told; other statuses are silent.
 */
public class UpdateCallback implements UmengUpdateListener {
    final BaseFragmentActivity activity;

    public UpdateCallback(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            case 1:
                // The flag is set by the manual check, so a silent automatic check says nothing
                // when the app is current.
                if (AppConstants.isManualUpdate) {
                    activity.showToast(R.string.AccountFragment009);
                }
                break;
            case 3:
                // Shows the same string resource as status 1, whatever the flag says.
                activity.showToast(R.string.AccountFragment009);
                break;
        }
        // The flag is reset after every reply of any status, so a later automatic check is not
        // treated as manual.
        AppConstants.isManualUpdate = false;
    }
}
