/*
 * UI-thread handler that finishes the two member-loading steps, depending on the message code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoMemberActivity;

import java.util.List;

/**
 * Receives the results of the member loader threads on the UI thread.
 */
public class MemberListHandler extends Handler {
	/** The doctor and patient lists are ready: update the title and show the doctor tab. */
	public static final int MEMBERS_LOADED = 0;
	/** obj is a fresh member list read from the local database, to be split and shown again. */
	public static final int MEMBERS_RELOADED = 1;

	final ChatInfoMemberActivity activity;

	public MemberListHandler(ChatInfoMemberActivity activity) {
		// The no-argument Handler binds to the creating thread's looper, so it must be built on
		// the UI thread.
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MEMBERS_LOADED:
			List<TbContactGroup> members = ChatInfoMemberActivity.getGroupMembers(activity);
			// Counts every group member. For example, 12 members give the title 群成员（12）.
			ChatInfoMemberActivity.getTitleName(activity).setText("群成员（" + members.size() + "）");
			ChatInfoMemberActivity.invokeShowDoctorList(activity);
			break;
		case MEMBERS_RELOADED:
			// obj must be a List<TbContactGroup>; the cast is unchecked.
			ChatInfoMemberActivity.invokeLoadMembers(activity, (List<TbContactGroup>) msg.obj);
			break;
		default:
			break;
		}
	}
}
