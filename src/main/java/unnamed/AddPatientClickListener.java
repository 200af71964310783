/*
 * Click handler for the add button on the case-history screen; the result of
 * showTouristPromptIfNeeded decides whether requestSave runs, so the prompt and the save never
 * both happen on one tap.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryDataActivity;

public class AddPatientClickListener implements View.OnClickListener {
    final CaseHistoryDataActivity activity;

    public AddPatientClickListener(CaseHistoryDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tourists get a prompt. Others create an empty case history on the server.
        if (!ConfirmDialogs.showTouristPromptIfNeeded(activity)) {
            CaseHistoryDataActivity.requestSave(activity);
        }
    }
}
