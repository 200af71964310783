/*
 * Binds the activity's cached contacts to its icon view with a ContactIconAdapter. Each
 * constructor sets one activity field and leaves the other null, and run checks the ResultOk one
 * first.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.saildrug.DrugDonationResultOkActivity;
import com.cyvodex.ruyi.patient.ui.activitys.saildrug.DrugDonationSubResultActivity;
import com.cyvodex.ruyi.patient.ui.control.BlankClickableGridView;

/**
 * Posted on the icon view once the cached recommended contacts are loaded, so that it runs after
 * layout: binds them to the grid (ResultOk screen, four a row) or to the horizontal list
 * (SubResult screen).
 */
public class RecommendDoctorsRunnable implements Runnable {
	private DrugDonationResultOkActivity resultOkActivity;
	private DrugDonationSubResultActivity subResultActivity;

	public RecommendDoctorsRunnable(DrugDonationResultOkActivity activity) {
		this.resultOkActivity = activity;
	}

	public RecommendDoctorsRunnable(DrugDonationSubResultActivity activity) {
		this.subResultActivity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run() {
		if (resultOkActivity != null) {
			BlankClickableGridView grid = DrugDonationResultOkActivity.getIconGrid(resultOkActivity);
			// The column count is set before the adapter, so the first layout already uses four
			// per row.
			grid.setNumColumns(4);
			// The third argument is true here and false for the horizontal list; its effect lies
			// in ContactIconAdapter.
			grid.setAdapter(new ContactIconAdapter(resultOkActivity,
					DrugDonationResultOkActivity.getContacts(resultOkActivity), true));
		} else {
			DrugDonationSubResultActivity.getHorizontalList(subResultActivity).setAdapter(new ContactIconAdapter(
					subResultActivity, DrugDonationSubResultActivity.getContacts(subResultActivity), false));
		}
	}
}
