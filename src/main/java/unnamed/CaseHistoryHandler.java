/*
 * Reloads medical records on any message, whatever its what value, but only while
 * AppConstants.getUser() returns a user. When the fragment is set, it reloads through
 * readMedicalRecord; otherwise the data activity's static requestMedicalRecords runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryDataActivity;

/**
 * Handler that reloads the medical records of the fragment (or of the folder activity) when a
 * message arrives.
 */
public class CaseHistoryHandler extends Handler {
    final CaseHistoryFragment fragment;
    final CaseHistoryDataActivity activity;

    CaseHistoryHandler(CaseHistoryFragment caseHistoryFragment) {
        fragment = caseHistoryFragment;
        activity = null;
    }

    public CaseHistoryHandler(CaseHistoryDataActivity activity) {
        fragment = null;
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (AppConstants.getUser() != null) {
            // Exactly one owner is non-null, fixed by the constructor that was used.
            if (fragment != null) {
                fragment.readMedicalRecord();
            } else {
                CaseHistoryDataActivity.requestMedicalRecords(activity);
            }
        }
    }
}
