package unnamed;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A subclass keeps List<ReplyEx> for Gson at runtime; owner is never read.
 */
public class ReplyExListType extends TypeToken<List<ReplyEx>> {
	final ChatActivity.GroupReplyCallback owner;

	public ReplyExListType(ChatActivity.GroupReplyCallback owner) {
		super();
		this.owner = owner;
	}
}
