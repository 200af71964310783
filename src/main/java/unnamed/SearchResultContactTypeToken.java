/*
 * Captures ArrayList<ContactEx> for Gson so the contact array decodes into a typed list; the owner
 * field is never read.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SearchResultContactTypeToken extends TypeToken<ArrayList<ContactEx>> {
    final SearchResultResponseHandler owner;

    SearchResultContactTypeToken(SearchResultResponseHandler owner) {
        this.owner = owner;
    }
}
