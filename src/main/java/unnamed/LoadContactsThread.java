/*
 * Runs off the main thread to reload a group's members from the local database. It overwrites each
 * member's name and avatar with the matching stored contact, then posts the list to the screen's
 * handler as MEMBERS_RELOADED.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoMemberActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rereads the group's members and takes each member's name and avatar from the stored contact
 * where one exists, so renamed friends show under their current names.
 */
public class LoadContactsThread extends Thread {
	final ChatInfoMemberActivity activity;

	public LoadContactsThread(ChatInfoMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Copying into a new list means the loop and the message work on their own list, although
		// the member objects themselves are shared.
		List<TbContactGroup> members = new ArrayList<TbContactGroup>(
				ChatDatabase.getContactGroups(ChatInfoMemberActivity.getContact(activity).getId()));
		for (TbContactGroup member : members) {
			TbContact stored = ChatDatabase.findContactByTypeAndId(member.getContactType(), member.getContactId());
			// Members with no stored contact keep the name and avatar held in the group record.
			if (stored != null) {
				member.setName(stored.getName());
				member.setIconUrl(stored.getIconUrl());
			}
		}
		// The list travels in the message, so the screen only sees it once the handler runs it on
		// its own looper.
		ChatInfoMemberActivity.getHandler(activity).obtainMessage(MemberListHandler.MEMBERS_RELOADED, members).sendToTarget();
	}
}
