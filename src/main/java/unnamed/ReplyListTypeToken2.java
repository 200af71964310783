/*
 * Captures ArrayList<RuYiReply> as a Gson type so fromJson can build a typed reply list; the owner
 * field is never read.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.RuYiReply;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ReplyListTypeToken2 extends TypeToken<ArrayList<RuYiReply>> {
    final SearchDetailsResponseHandler owner;

    ReplyListTypeToken2(SearchDetailsResponseHandler owner) {
        this.owner = owner;
    }
}
