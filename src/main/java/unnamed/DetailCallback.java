/*
 * Passes the reply body unchanged to ApplyOutpatientServiceActivity.handleDetailResponseOf, which
 * does all the parsing. Failures keep the inherited handling.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.ApplyOutpatientServiceActivity;

/**
 * Reply of "patient_findOutpatientDetail.action": the activity parses the appointment and its
 * pictures and fills the read-only form.
 */
public class DetailCallback extends HttpHelper.DefaultCallback {

    final ApplyOutpatientServiceActivity activity;

    public DetailCallback(ApplyOutpatientServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        ApplyOutpatientServiceActivity.handleDetailResponseOf(activity, response);
    }
}
