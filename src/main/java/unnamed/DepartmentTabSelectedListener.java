/*
 * When a tab is selected, looks up the department at the tab's position in classUserGroups, shows
 * its name and refreshes the label list. Unselecting or reselecting a tab does nothing.
 */
package unnamed;

import android.support.design.widget.TabLayout;

import com.cyvodex.ruyi.patient.ui.activitys.account.SelectLabelActivity;

/**
 * A department tab selected on SelectLabelActivity makes that department the current one and
 * lists its labels. Tab positions are indexes into classUserGroups.
 */
public class DepartmentTabSelectedListener implements TabLayout.OnTabSelectedListener {

	final SelectLabelActivity activity;

	public DepartmentTabSelectedListener(SelectLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		int position = tab.getPosition();
		// Skips tabs with no matching entry, for example position -1 or a tab past the list's end,
		// which would otherwise make get throw.
		if (position < 0 || position >= activity.classUserGroups.size()) {
			return;
		}
		String name = activity.classUserGroups.get(position).getName();
		SelectLabelActivity.setClassUserTv(activity, name);
		SelectLabelActivity.refreshListFor(activity, name);
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}

	/**
	 * Reselecting the current tab does not reload its labels.
	 */
	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}
}
