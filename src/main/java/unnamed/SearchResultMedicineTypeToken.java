/*
 * Captures ArrayList<Medicine> for Gson so the medicine array decodes into a typed list; the owner
 * field is never read.
 */
package unnamed;

import com.cyvodex.ruyi.model.Medicine;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SearchResultMedicineTypeToken extends TypeToken<ArrayList<Medicine>> {
    final SearchResultResponseHandler owner;

    SearchResultMedicineTypeToken(SearchResultResponseHandler owner) {
        this.owner = owner;
    }
}
