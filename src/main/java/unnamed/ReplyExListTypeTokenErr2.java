/*
 * Gson type token for ArrayList<ReplyEx> that ForwardRepliesCallback uses to parse "replys" when
 * the message is "ERR2".
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ReplyExListTypeTokenErr2 extends TypeToken<ArrayList<ReplyEx>> {
    final ForwardRepliesCallback forwardRepliesCallback;

    ReplyExListTypeTokenErr2(ForwardRepliesCallback forwardRepliesCallback) {
        this.forwardRepliesCallback = forwardRepliesCallback;
    }
}
