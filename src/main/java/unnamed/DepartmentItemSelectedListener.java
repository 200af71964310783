/*
 * Applies a department pick on SelectLabelActivity: the header text takes the department's name,
 * the tab at the same position is selected, the label list is reloaded for that name, and the
 * drop-down is closed.
 */
package unnamed;

import android.support.design.widget.TabLayout;

import com.cyvodex.ruyi.patient.domain.CodeNameEx;
import com.cyvodex.ruyi.patient.ui.activitys.account.SelectLabelActivity;

/**
 * A department picked on SelectLabelActivity, from the drop-down list or by name, becomes the
 * current one: its tab is selected and its labels are listed.
 */
public class DepartmentItemSelectedListener implements DepartmentPopupWindow.OnDepartmentSelectedListener {

	final SelectLabelActivity activity;

	public DepartmentItemSelectedListener(SelectLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDepartmentSelected(int position, CodeNameEx department) {
		SelectLabelActivity.setClassUserTv(activity, department.getName());
		// getTabAt gives null for a position with no tab, and then only the selection step is
		// skipped.
		TabLayout.Tab tab = SelectLabelActivity.getTabLayout(activity).getTabAt(position);
		if (tab != null) {
			tab.select();
		}
		SelectLabelActivity.refreshListFor(activity, department.getName());
		// dismissPopup does nothing when the list is not showing, so a pick made by tapping a name
		// is handled the same way.
		SelectLabelActivity.getDepartmentPopup(activity).dismissPopup();
	}
}
