/*
 * Dialog button listener that, when pressed, has DoctorListActivity.cancelFollow unfollow the one
 * doctor whose id was captured when the dialog was built.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorListActivity;

/**
 * "取消关注" confirmed for one doctor.
 */
public class CancelFollowClickListener implements DialogInterface.OnClickListener {
	final DoctorListActivity activity;
	final String doctorId;

	public CancelFollowClickListener(DoctorListActivity activity, String doctorId) {
		this.activity = activity;
		this.doctorId = doctorId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which argument is ignored, so every button this listener is set on cancels the
		// follow.
		DoctorListActivity.cancelFollow(activity, doctorId);
	}
}
