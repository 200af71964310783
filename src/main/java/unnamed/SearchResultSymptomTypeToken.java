/*
 * Captures ArrayList<Symptom> for Gson so the symptom array decodes into a typed list; the owner
 * field is never read.
 */
package unnamed;

import com.cyvodex.ruyi.model.Symptom;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SearchResultSymptomTypeToken extends TypeToken<ArrayList<Symptom>> {
    final SearchResultResponseHandler owner;

    SearchResultSymptomTypeToken(SearchResultResponseHandler owner) {
        this.owner = owner;
    }
}
