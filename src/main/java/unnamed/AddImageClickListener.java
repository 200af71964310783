/*
 * Click listener that calls startSelect on the upload activity with that activity's gridView; the
 * view that was clicked is not used.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.BaseDiseaseCourseImageUploadActivity;

public class AddImageClickListener implements View.OnClickListener {
	public AddImageClickListener(
			BaseDiseaseCourseImageUploadActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startSelect(activity.gridView);

	}

	final BaseDiseaseCourseImageUploadActivity activity;

}
