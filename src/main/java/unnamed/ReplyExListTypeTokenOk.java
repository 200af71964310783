/*
 * Gson type token for ArrayList<ReplyEx> that ForwardRepliesCallback uses to parse "replys" on an
 * "ok" reply.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ReplyExListTypeTokenOk extends TypeToken<ArrayList<ReplyEx>> {
    final ForwardRepliesCallback forwardRepliesCallback;

    ReplyExListTypeTokenOk(ForwardRepliesCallback forwardRepliesCallback) {
        this.forwardRepliesCallback = forwardRepliesCallback;
    }
}
