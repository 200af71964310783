/*
 * Reads the group's member rows by contact id on its own thread, then posts them as
 * MEMBERS_RELOADED to the screen's handler. The database read stays off the handler's thread, and
 * the list is updated there.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoMemberActivity;

import java.util.List;

/**
 * Rereads the members of the group from the local database after members were added or removed.
 */
public class ReloadGroupsThread extends Thread {
	final ChatInfoMemberActivity activity;

	public ReloadGroupsThread(ChatInfoMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<TbContactGroup> members = ChatDatabase.getContactGroups(ChatInfoMemberActivity.getContact(activity).getId());
		ChatInfoMemberActivity.getHandler(activity).obtainMessage(MemberListHandler.MEMBERS_RELOADED, members).sendToTarget();
	}
}
