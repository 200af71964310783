/*
 * Item click listener shared by two screens. The constructor used decides the screen. The row
 * position is turned into an adapter index by removing the header rows, and it is ignored when out
 * of range. On the member list, the row's contact opens for a result. On the picker, a
 * ContactGroup is built from the picked contact and returned.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.model.ex.PhoneContact;
import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoMemberActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChooseContactGroupMemberActivity;

import java.util.List;

/**
 * Member row clicks. On the member list a row opens that member's details (request code 9, the
 * row is refreshed when they come back). On the @-member picker the tapped member is returned as
 * "contactgroup".
 */
public class MemberItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Exactly one of these two fields is set, by the constructor used; onItemClick branches on
	 * whether memberActivity is null.
	 */
	private ChatInfoMemberActivity memberActivity;
	private ChooseContactGroupMemberActivity chooseActivity;

	public MemberItemClickListener(ChatInfoMemberActivity activity) {
		this.memberActivity = activity;
	}

	public MemberItemClickListener(ChooseContactGroupMemberActivity activity) {
		this.chooseActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows (pull header, search box) come before the adapter's rows.
		int index = position - ((ListView) parent).getHeaderViewsCount();
		if (memberActivity != null) {
			openMember(index);
		} else {
			chooseMember(index);
		}
	}

	private void openMember(int index) {
		GroupMemberAdapter adapter = ChatInfoMemberActivity.getMemberAdapter(memberActivity);
		// A click on a header gives a negative index and is ignored. For example, with two
		// headers, position 1 gives index -1.
		if (index < 0 || index >= adapter.getCount()) {
			return;
		}
		TbContactGroup member = (TbContactGroup) adapter.getItem(index);
		// Remembers the row so the result for request code 9 can refresh it.
		ChatInfoMemberActivity.setPendingPosition(memberActivity, index);
		ContactHelper.openContactForResult(memberActivity, member.getContactId(), member.getContactType(), 9);
	}

	private void chooseMember(int index) {
		List<PhoneContact> contacts = ChooseContactGroupMemberActivity.getContacts(chooseActivity);
		if (index < 0 || index >= contacts.size()) {
			return;
		}
		PhoneContact picked = contacts.get(index);
		// Only the fields the caller needs are copied into a new ContactGroup; the rest keep their
		// defaults.
		ContactGroup member = new ContactGroup();
		member.setAccountId(picked.getAccountId());
		member.setAccountType(picked.getAccountType());
		member.setName(picked.getName());
		member.setIconUrl(picked.getIconUrl());
		member.setHospital(picked.getHospital());
		member.setProfession(picked.getProfession());
		// The member is also stored on the activity before the result is set.
		ChooseContactGroupMemberActivity.setContactGroup(chooseActivity, member);
		chooseActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("contactgroup", member));
		chooseActivity.finish();
	}
}
