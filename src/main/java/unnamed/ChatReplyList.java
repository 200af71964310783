/*
 * A plain ArrayList of TbReply with a fixed serial version; it adds no behaviour of its own.
 */
package unnamed;

import android.app.Activity;

import com.cyvodex.ruyi.patient.domain.TbReply;

import java.util.ArrayList;

/**
 * The stored replies a chat-history screen shows (ChatHistoryShowActivity,
 * ChatHistorySearchActivity); the screen's ChatAdapter reads the same list.
 */
public class ChatReplyList extends ArrayList<TbReply> {
	private static final long serialVersionUID = 1L;

	public ChatReplyList(Activity owner) {
		super();
	}
}
