/*
 * Captures ArrayList<RuYiReply> for Gson so the reply array decodes into a typed list; the owner
 * field is never read.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.RuYiReply;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SearchResultReplyTypeToken extends TypeToken<ArrayList<RuYiReply>> {
    final SearchResultResponseHandler owner;

    SearchResultReplyTypeToken(SearchResultResponseHandler owner) {
        this.owner = owner;
    }
}
