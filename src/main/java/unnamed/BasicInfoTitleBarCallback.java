/*
 * Reacts to the basic-info confirm dialog. Confirming replays a click on the title bar's right
 * button through the activity's onClick. Cancelling hides the keyboard and closes the screen.
 */
package unnamed;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryBasicInfoActivity;

public class BasicInfoTitleBarCallback extends ConfirmDialogs.ConfirmCallbackAdapter {
    final CaseHistoryBasicInfoActivity activity;

    public BasicInfoTitleBarCallback(CaseHistoryBasicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.onClick(activity.findViewById(R.id.title_bar_right));
    }

    @Override
    public void onCancel() {
        activity.hideSoftInput();
        // On cancel, a record flagged new is deleted unless isOneNew is also set. In either case
        // the screen then finishes.
        if (CaseHistoryBasicInfoActivity.isNew(activity)
                && !CaseHistoryBasicInfoActivity.isOneNew(activity)) {
            CaseHistoryBasicInfoActivity.deleteCaseHistoryStatic(activity);
        }
        activity.finish();
    }
}
