/*
 * Gson type token for CopyOnWriteArrayList<ReplyEx>; loadFailedReplies needs that list type to
 * remove entries while iterating.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.CopyOnWriteArrayList;

class ReplyExListToken extends TypeToken<CopyOnWriteArrayList<ReplyEx>> {
    final ChatReplyHelper owner;

    ReplyExListToken(ChatReplyHelper helper) {
        owner = helper;
    }
}
