/*
 * Writes the chosen gender into the basic-info gender view. The menu's first item sets 男 (male)
 * and the second sets 女 (female).
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryBasicInfoActivity;

public class GenderSelectCallback extends MenuDialog.MenuListenerAdapter {
	final CaseHistoryBasicInfoActivity activity;

	public GenderSelectCallback(CaseHistoryBasicInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFirstItemSelected() {
		CaseHistoryBasicInfoActivity.getGenderView(activity).setText("男");
	}

	@Override
	public void onSecondItemSelected() {
		CaseHistoryBasicInfoActivity.getGenderView(activity).setText("女");
	}

}
