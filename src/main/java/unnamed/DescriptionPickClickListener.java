/*
 * Starts voice input for the description field by creating a VoiceInputHelper bound to the
 * activity and its edit text; the helper is not stored here.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.DescriptionEditTextActivity;

public class DescriptionPickClickListener implements View.OnClickListener {
    final DescriptionEditTextActivity activity;

    public DescriptionPickClickListener(final DescriptionEditTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View arg0) {
        new VoiceInputHelper(activity, DescriptionEditTextActivity.getEditText(activity));
    }
}
