/*
 * Applies the picked order and closes the tab, then resets paging before the reload, so the new
 * order starts from page 1 instead of the old list's current page.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChooseDoctorAskActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.view.ViewRight;

/**
 * A sort order picked (智能推荐, 今日义诊, ...): the doctors are searched again from the first page.
 */
public class SortSelectListener implements ViewRight.OnSelectListener {
	final ChooseDoctorAskActivity activity;

	public SortSelectListener(ChooseDoctorAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(String text) {
		ChooseDoctorAskActivity.applyMenuSelection(activity, text);
		ChooseDoctorAskActivity.closeTabWithSelection(activity, ChooseDoctorAskActivity.getRightView(activity), text);
		ChooseDoctorAskActivity.setPageNum(activity, 1);
		ChooseDoctorAskActivity.reloadDoctors(activity);
	}
}
