/*
 * Gson type token for an ArrayList of ReplyEx, which ForwardReplySaveCallback uses to parse the
 * replys array.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ReplyExListType2 extends TypeToken<ArrayList<ReplyEx>> {
    final ForwardReplySaveCallback owner;

    ReplyExListType2(ForwardReplySaveCallback owner) {
        this.owner = owner;
    }
}
