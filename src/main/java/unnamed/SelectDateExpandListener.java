/*
 * Group-expand listener for the date list. It walks every group, collapses any other expanded one,
 * then records the expanded group's date on the activity.
 */
package unnamed;

import android.widget.ExpandableListView;

import com.cyvodex.ruyi.patient.ui.activitys.qa.BuyPhoneSelectTimeActivity;

/**
 * Only one day is open at a time: opening a day closes the others and makes it the selected date.
 */
public class SelectDateExpandListener implements ExpandableListView.OnGroupExpandListener {
	final BuyPhoneSelectTimeActivity activity;

	public SelectDateExpandListener(BuyPhoneSelectTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		ExpandableListView listView = BuyPhoneSelectTimeActivity.getExpandListView(activity);
		// The count comes from the adapter, so the loop covers every day shown.
		int groupCount = listView.getExpandableListAdapter().getGroupCount();
		for (int i = 0; i < groupCount; i++) {
			if (i != groupPosition && listView.isGroupExpanded(i)) {
				listView.collapseGroup(i);
			}
		}
		// groupPosition indexes the phone time list, so groups must follow its order; opening
		// group 2 takes the third entry's date.
		BuyPhoneSelectTimeActivity.setSelectedDate(activity,
				BuyPhoneSelectTimeActivity.getPhoneTimeList(activity).get(groupPosition).getDate());
	}
}
