/*
 * Wires a view click to the sub-list's save step. The clicked view is ignored, so the same
 * listener can be attached to any button of that activity.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CheckSubListActivity;

/**
 * Clicking this view saves the exam selection through CheckSubListActivity.requestSave.
 */
public class CheckSubListBackClickListener implements View.OnClickListener {
    final CheckSubListActivity activity;

    public CheckSubListBackClickListener(final CheckSubListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        CheckSubListActivity.requestSave(activity);
    }
}
