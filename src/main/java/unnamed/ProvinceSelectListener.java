/*
 * Restarts the doctor search for the picked place: the city is stored on the activity, the tab
 * closes showing the choice, the page resets to 1 and reloadDoctors runs.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChooseDoctorAskActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.view.ViewLeft;

/**
 * A province (and city) picked: the doctors are searched again in that city from the first page.
 * "全国" searches everywhere.
 */
public class ProvinceSelectListener implements ViewLeft.OnSelectListener {
	final ChooseDoctorAskActivity activity;

	public ProvinceSelectListener(ChooseDoctorAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(String left, String right) {
		// With no city picked, the province stands in for it; "全国" is stored as null but is still
		// shown as the tab's label.
		String city = StringUtils.isEmpty(right) ? left : right;
		ChooseDoctorAskActivity.setCity(activity, "全国".equals(city) ? null : city);
		ChooseDoctorAskActivity.closeTabWithSelection(activity, ChooseDoctorAskActivity.getLeftView(activity), city);
		// Reset before reloading so the new search starts at the first page rather than the last
		// page reached.
		ChooseDoctorAskActivity.setPageNum(activity, 1);
		ChooseDoctorAskActivity.reloadDoctors(activity);
	}
}
