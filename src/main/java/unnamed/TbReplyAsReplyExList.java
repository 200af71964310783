/*
 * Adapts a TbReply list to a List<ReplyEx> view for the chat adapter, converting one row at a time
 * in get.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.domain.TbReply;

import java.util.AbstractList;
import java.util.List;

/**
 * Shows a screen's stored replies (TbReply) to ChatAdapter, which draws ReplyEx rows. It holds no
 * copy: each row is read from the backing list when asked for, so a reply added to or changed in
 * that list shows at the next notifyDataSetChanged.
 */
public class TbReplyAsReplyExList extends AbstractList<ReplyEx> {
	final List<TbReply> replies;

	public TbReplyAsReplyExList(List<TbReply> replies) {
		this.replies = replies;
	}

	@Override
	public ReplyEx get(int index) {
		// Each call converts the reply to JSON and back with the same Gson setup, so fields with
		// matching names fill a new ReplyEx. Every call builds a fresh object, so changes made to
		// a returned row are not kept.
		return GsonUtil.createDefaultGson().fromJson(GsonUtil.createDefaultGson().toJson(replies.get(index)), ReplyEx.class);
	}

	@Override
	public int size() {
		return replies.size();
	}
}
