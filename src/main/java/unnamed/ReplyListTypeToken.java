/*
 * Gives Gson the generic type List<ReplyEx> for parsing JSON reply arrays, and holds the creating
 * callback.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ReplyListTypeToken extends TypeToken<List<ReplyEx>> {
    final ReplyLoadCallback outer;

    ReplyListTypeToken(ReplyLoadCallback replyLoadCallback) {
        outer = replyLoadCallback;
    }
}
