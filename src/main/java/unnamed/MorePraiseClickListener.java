/*
 * Click listener that, unless the tourist prompt appears, relabels the price text and opens a chat
 * with the stored doctor.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorClinicInformationActivity;

/**
 * The phone-consult block while the doctor offers it free (status "3"): as in the page's own
 * status "3" branch, the label changes and the chat with the doctor opens.
 */
public class MorePraiseClickListener implements View.OnClickListener {
	final DoctorClinicInformationActivity activity;

	public MorePraiseClickListener(DoctorClinicInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The prompt call returns true when it shows, and then nothing else happens.
		if (!ConfirmDialogs.showTouristPromptIfNeeded(activity.context)) {
			((TextView) activity.findViewById(R.id.three_imagetext_price)).setText(activity.getResources().getString(
					R.string.DoctorClinicInformationActivity022));
			// The doctor id comes from the doctor stored in AppConstants, not from this page's
			// views.
			activity.startActivity(new Intent(activity.context, ChatActivity.class)
					.putExtra("doctorId", String.valueOf(AppConstants.getDoctor().getId()))
					.putExtra("BACK_TO_HOME", "true"));
		}
	}
}
