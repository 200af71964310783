/*
 * Uses the two buttons of a ConfirmDialogs menu as the gender choice on
 * ApplyOutpatientServiceActivity, writing the choice straight into the form's gender text.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.ApplyOutpatientServiceActivity;

/**
 * The gender menu of the appointment form: OK is "男", the second button is "女". Back closes the
 * menu without calling either.
 */
public class GenderSelectListener extends ConfirmDialogs.ConfirmCallbackAdapter {

    final ApplyOutpatientServiceActivity activity;

    public GenderSelectListener(ApplyOutpatientServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Only the view's text is set; no separate field holds the choice, so the form reads
        // gender from this text.
        ApplyOutpatientServiceActivity.genderTextOf(activity).setText("男");
    }

    @Override
    public void onCancel() {
        ApplyOutpatientServiceActivity.genderTextOf(activity).setText("女");
    }
}
