/*
 * Gson type token for List<ReplyEx>, shared by several callbacks. Each constructor only records
 * which callback created it, or null for the no-argument one. The type is the same whichever
 * constructor is used.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.OnlyReadChatActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 回复的集合类型
 */
public class ReplyExListTypeToken extends TypeToken<List<ReplyEx>> {
    final Object replyListCallback;

    public ReplyExListTypeToken(ChatActivity.ReplyListCallback replyListCallback) {
        this.replyListCallback = replyListCallback;
    }

    public ReplyExListTypeToken() {
        this.replyListCallback = null;
    }

    public ReplyExListTypeToken(OnlyReadChatActivity.TopicReplyCallback topicReplyCallback) {
        this.replyListCallback = topicReplyCallback;
    }
}
