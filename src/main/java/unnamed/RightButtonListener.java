/*
 * Hides the keyboard before starting OutPatientWebViewActivity, so it does not stay over the page.
 * The page address built on BASE_URL and the title go as the extras "url" and "title".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.ApplyOutpatientServiceActivity;
import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.OutPatientWebViewActivity;

/**
 * "预约须知" in the title bar of the appointment form opens the page with the booking notes.
 */
public class RightButtonListener implements View.OnClickListener {

    final ApplyOutpatientServiceActivity activity;

    public RightButtonListener(ApplyOutpatientServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput();
        activity.startActivity(new Intent(activity, OutPatientWebViewActivity.class)
                .putExtra("url", AppConstants.BASE_URL + "phone/outpatientNotice.html")
                .putExtra("title", "预约须知"));
    }
}
