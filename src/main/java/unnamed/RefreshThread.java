/*
 * A thread whose run only hides the basic-info screen's soft keyboard and does no other work.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryBasicInfoActivity;

public class RefreshThread extends Thread{
    final CaseHistoryBasicInfoActivity activity;

    public RefreshThread(CaseHistoryBasicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideSoftInput();
    }
}
