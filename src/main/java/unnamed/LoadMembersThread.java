/*
 * Runs off the main thread to split a member list into doctors and patients. It stores all three
 * lists on ChatInfoMemberActivity, then signals MEMBERS_LOADED, and the handler must read the
 * lists only after that message.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoMemberActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the group members into doctors (type "1") and patients, sorts both by pinyin and hands
 * them to the screen through its handler.
 */
public class LoadMembersThread extends Thread {
	final ChatInfoMemberActivity activity;
	final List<TbContactGroup> members;

	public LoadMembersThread(ChatInfoMemberActivity activity, List<TbContactGroup> members) {
		this.activity = activity;
		this.members = members;
	}

	@Override
	public void run() {
		List<TbContactGroup> doctors = new ArrayList<TbContactGroup>();
		List<TbContactGroup> patients = new ArrayList<TbContactGroup>();
		for (TbContactGroup member : members) {
			// Any contact type other than "1", null included, counts as a patient.
			if ("1".equals(member.getContactType())) {
				doctors.add(member);
			} else {
				patients.add(member);
			}
		}
		// The fields are written from this background thread; the message sent afterwards is what
		// tells the main thread they are ready.
		ChatInfoMemberActivity.setGroupMembers(activity, members);
		ChatInfoMemberActivity.setDoctorGroups(activity, ChatInfoMemberActivity.sortList(doctors));
		ChatInfoMemberActivity.setPatientGroups(activity, ChatInfoMemberActivity.sortList(patients));
		ChatInfoMemberActivity.getHandler(activity).sendEmptyMessage(MemberListHandler.MEMBERS_LOADED);
	}
}
