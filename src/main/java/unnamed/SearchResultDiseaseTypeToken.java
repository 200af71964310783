/*
 * Captures ArrayList<Disease> for Gson so the disease array decodes into a typed list; the owner
 * field is never read.
 */
package unnamed;

import com.cyvodex.ruyi.model.Disease;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SearchResultDiseaseTypeToken extends TypeToken<ArrayList<Disease>> {
    final SearchResultResponseHandler owner;

    SearchResultDiseaseTypeToken(SearchResultResponseHandler owner) {
        this.owner = owner;
    }
}
