package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that reloads the fragment's medical records when a message arrives.
 */
class CaseHistoryHandler extends Handler {
    final CaseHistoryFragment fragment;

    CaseHistoryHandler(CaseHistoryFragment caseHistoryFragment) {
        fragment = caseHistoryFragment;
    }

    @Override
    public void handleMessage(Message message) {
        // Messages arriving while no user is set are dropped.
        if (AppConstants.getUser() != null) {
            fragment.readMedicalRecord();
        }
    }
}
