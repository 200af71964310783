/*
 * Sends the description back to the caller and closes, choosing key and result code by mode.
 * Symptom mode uses onditiondescription with 2222, otherwise diseasediagnosis with 4444.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.DescriptionEditTextActivity;

public class DescriptionSaveClickListener implements View.OnClickListener {
    final DescriptionEditTextActivity activity;

    public DescriptionSaveClickListener(final DescriptionEditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View arg0) {
        DescriptionEditTextActivity.setSavedIntent(activity, new Intent());
        // Text that StringUtils treats as empty is sent as an empty string rather than as the
        // field's own contents. Each of the four branches puts the key, so the caller receives it
        // either way.
        if (StringUtils.isEmpty(DescriptionEditTextActivity.getEditText(activity).getText().toString())) {
            if (DescriptionEditTextActivity.isSymptomMode(activity)) {
                DescriptionEditTextActivity.getSavedIntent(activity).putExtra("onditiondescription", "");
                activity.setResult(2222, DescriptionEditTextActivity.getSavedIntent(activity));
            } else {
                DescriptionEditTextActivity.getSavedIntent(activity).putExtra("diseasediagnosis", "");
                activity.setResult(4444, DescriptionEditTextActivity.getSavedIntent(activity));
            }
        } else {
            // Same mode split as above: symptom mode with text "fever" returns 2222 and
            // onditiondescription=fever.
            if (DescriptionEditTextActivity.isSymptomMode(activity)) {
                DescriptionEditTextActivity.getSavedIntent(activity)
                        .putExtra("onditiondescription",
                                DescriptionEditTextActivity.getEditText(activity).getText().toString());
                activity.setResult(2222, DescriptionEditTextActivity.getSavedIntent(activity));
            } else {
                DescriptionEditTextActivity.getSavedIntent(activity)
                        .putExtra("diseasediagnosis",
                                DescriptionEditTextActivity.getEditText(activity).getText().toString());
                activity.setResult(4444, DescriptionEditTextActivity.getSavedIntent(activity));
            }
        }
        // finish runs after setResult on every path, so the result code reaches the caller in both
        // modes.
        activity.finish();
    }

}
