/*
 * Item-click listener for member search results. It converts the list position to an index in the
 * filtered list and stores that index on the activity. It also stores the member's index in the
 * doctor or patient list, then opens the contact screen for a result with request code 9.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoMemberSearchActivity;

import java.util.List;

/**
 * A found member opens its details. The row and the member's place in the doctor or patient list
 * are kept as pending while the details screen is open.
 */
public class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final ChatInfoMemberSearchActivity activity;

	public SearchItemClickListener(ChatInfoMemberSearchActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions count header rows; with one header, a tap at position 3 is result 2.
		int index = position - ((ListView) parent).getHeaderViewsCount();
		List<TbContactGroup> found = ChatInfoMemberSearchActivity.getFilteredList(activity);
		// Taps on headers, or on rows beyond the filtered list, are ignored.
		if (found == null || index < 0 || index >= found.size()) {
			return;
		}
		TbContactGroup member = found.get(index);
		// Contact type "1" selects the doctor list; any other value, null included, selects the
		// patient list.
		List<TbContactGroup> tabList = "1".equals(member.getContactType())
				? ChatInfoMemberSearchActivity.getDoctorGroups(activity)
				: ChatInfoMemberSearchActivity.getPatientGroups(activity);
		ChatInfoMemberSearchActivity.setPendingPosition(activity, index);
		// indexOf gives -1 when the member is not in that list.
		ChatInfoMemberSearchActivity.setPendingIndex(activity, tabList.indexOf(member));
		ContactHelper.openContactForResult(activity, member.getContactId(), member.getContactType(), 9);
	}
}
