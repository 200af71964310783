/*
 * Item click listener for the user assessment list. It keeps the activity, but onItemClick does
 * nothing, so tapping a row has no effect.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.ui.activitys.qa.UserAssessActivity;

public class UserAssessItemClickListener implements AdapterView.OnItemClickListener {

	private final UserAssessActivity activity;

	public UserAssessItemClickListener(UserAssessActivity userAssessActivity) {
		activity = userAssessActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
