/*
 * Long-click listener that opens the delete dialog for a member, only for the group's creator.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoMemberActivity;

/**
 * The group's creator removes a member with a long press.
 */
public class MemberItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final ChatInfoMemberActivity activity;

	public MemberItemLongClickListener(ChatInfoMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - ((ListView) parent).getHeaderViewsCount();
		// Returns false for a non-creator, a header row or an out-of-range index, so the press is
		// not consumed; true consumes it.
		if (!ChatInfoMemberActivity.isCreate(activity) || index < 0
				|| index >= ChatInfoMemberActivity.getMemberAdapter(activity).getCount()) {
			return false;
		}
		ChatInfoMemberActivity.invokeShowDeleteDialog(activity, index);
		return true;
	}
}
