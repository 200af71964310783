/*
 * Gson type token for ArrayList<ReplyEx> that ForwardRepliesCallback uses to parse "replys" when
 * the message is "ERR3".
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ReplyExListTypeTokenErr3 extends TypeToken<ArrayList<ReplyEx>> {
    final ForwardRepliesCallback forwardRepliesCallback;

    ReplyExListTypeTokenErr3(ForwardRepliesCallback forwardRepliesCallback) {
        this.forwardRepliesCallback = forwardRepliesCallback;
    }
}
