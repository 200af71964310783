package unnamed;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.OnlyReadChatActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A subclass keeps List<ReplyEx> for Gson at runtime; owner is never read.
 */
public class ReplyExListType extends TypeToken<List<ReplyEx>> {
	final Object owner;

	public ReplyExListType(ChatActivity.GroupReplyCallback owner) {
		super();
		this.owner = owner;
	}

	public ReplyExListType(OnlyReadChatActivity.GroupReplyCallback owner) {
		super();
		this.owner = owner;
	}
}
