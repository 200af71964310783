/*
 * Bridges avatar taps from the case-history adapter to CaseHistoryDataActivity, storing the target
 * view and record id on the activity before starting the photo picker.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryDataActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

/**
 * A tap on a record's avatar in the folder list: remembers the view and the record, then picks
 * the new avatar photo.
 */
public class AdapterItemCallback implements CaseHistoryAdapter.AvatarClickListener {
    final CaseHistoryDataActivity activity;

    public AdapterItemCallback(CaseHistoryDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAvatarClick(CircleImageView avatarView, String caseHistoryId) {
        // Both values are set on the activity before startSelect is called, so they are already in
        // place when it runs.
        CaseHistoryDataActivity.setAvatarView(activity, avatarView);
        CaseHistoryDataActivity.assignCaseHistoryId(activity, caseHistoryId);
        activity.startSelect(avatarView, true);
    }
}
