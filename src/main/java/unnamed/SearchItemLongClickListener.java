/*
 * Long-click listener that, only for the group's creator, turns the pressed position into a
 * filtered-list index and opens the delete dialog for it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoMemberSearchActivity;

/**
 * The group's creator removes a found member with a long press.
 */
public class SearchItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final ChatInfoMemberSearchActivity activity;

	public SearchItemLongClickListener(ChatInfoMemberSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows are subtracted so the index matches the filtered list.
		int index = position - ((ListView) parent).getHeaderViewsCount();
		if (!ChatInfoMemberSearchActivity.isCreate(activity) || ChatInfoMemberSearchActivity.getFilteredList(activity) == null
				|| index < 0 || index >= ChatInfoMemberSearchActivity.getFilteredList(activity).size()) {
			// false reports the long press as not handled.
			return false;
		}
		ChatInfoMemberSearchActivity.invokeShowDeleteDialog(activity, index);
		// true consumes the long press once the dialog is shown.
		return true;
	}
}
