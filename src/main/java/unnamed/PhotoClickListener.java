/*
 * Click listener for the photo button of CaseHistoryDataActivity. Tourists get a prompt; otherwise
 * the pending camera images are reset and selection starts from the photo button, with false as
 * its second argument.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryDataActivity;

public class PhotoClickListener implements View.OnClickListener {
    final CaseHistoryDataActivity activity;

    public PhotoClickListener(CaseHistoryDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ConfirmDialogs.showTouristPromptIfNeeded(activity)) {
            // A new case history starts from fresh photos: the camera pictures queued for the
            // course screen are dropped first.
            PendingImageHolder.cameraImages.clear();
            PendingImageHolder.cameraCount = 0;
            activity.startSelect(CaseHistoryDataActivity.getPhotoButton(activity), false);
        }
    }
}
