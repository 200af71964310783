/*
 * Stores the picked section and sub-section on ChooseDoctorAskActivity, closes the middle tab with
 * the most specific name as its label, and reloads the doctors from page 1.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChooseDoctorAskActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.view.ViewMiddle;

/**
 * A department (and sub-department) picked: the doctors are searched again from the first page.
 */
public class DepartmentSelectListener implements ViewMiddle.OnSelectListener {
	final ChooseDoctorAskActivity activity;

	public DepartmentSelectListener(ChooseDoctorAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(String middle, String right) {
		ChooseDoctorAskActivity.setSection(activity, middle);
		// An empty right value means no sub-section, so null is stored and the tab label falls
		// back to middle.
		ChooseDoctorAskActivity.setSubSection(activity, StringUtils.isEmpty(right) ? null : right);
		ChooseDoctorAskActivity.closeTabWithSelection(activity, ChooseDoctorAskActivity.getMiddleView(activity),
				StringUtils.isEmpty(right) ? middle : right);
		// Page 1 must be set before reloadDoctors, so that DoctorSearchCallback replaces the list
		// instead of appending to it.
		ChooseDoctorAskActivity.setPageNum(activity, 1);
		ChooseDoctorAskActivity.reloadDoctors(activity);
	}
}
