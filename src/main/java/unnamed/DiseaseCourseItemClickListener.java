/*
 * Opens the disease course screen in edit mode (isNew false) for a tapped row of the case history
 * list. It passes the activity's case history and the row's course id as a string.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.model.ex.DiseaseCourseItem;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.DiseaseCourseActivity;

public class DiseaseCourseItemClickListener implements AdapterView.OnItemClickListener {
	final CaseHistoryActivity activity;

	public DiseaseCourseItemClickListener(CaseHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, DiseaseCourseActivity.class);
		intent.putExtra("isNew", false);
		intent.putExtra("caseHistory", CaseHistoryActivity.getCaseHistory(activity));
		// The Long id is unboxed and written as a decimal string, for example 57 becomes "57". A
		// null id throws NullPointerException at this point.
		intent.putExtra("diseaseCourseId",
				Long.toString(CaseHistoryActivity.getDiseaseCourseItems(activity)
						.get(position).getDiseaseCourseId().longValue()));
		activity.startActivity(intent);
	}
}
