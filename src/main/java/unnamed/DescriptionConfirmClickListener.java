/*
 * Returns the edit text's contents to the calling screen and closes. In symptom mode it uses the
 * onditiondescription key with result code 2222, otherwise diseasediagnosis with code 4444.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.DescriptionEditTextActivity;

public class DescriptionConfirmClickListener implements View.OnClickListener {
    final DescriptionEditTextActivity activity;

    public DescriptionConfirmClickListener(final DescriptionEditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View arg0) {
        // A new Intent is stored on the activity first, so both branches fill the same object that
        // setResult then sends.
        DescriptionEditTextActivity.setSavedIntent(activity, new Intent());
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
        // setResult runs before finish so the caller receives the result.
        activity.finish();
    }

}
