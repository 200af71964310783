/*
 * Captures ArrayList<Disease> as a Gson type so fromJson can build a typed disease list; the owner
 * field is stored but never read.
 */
package unnamed;

import com.cyvodex.ruyi.model.Disease;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class DiseaseListTypeToken3 extends TypeToken<ArrayList<Disease>> {
    final SearchDetailsResponseHandler owner;

    DiseaseListTypeToken3(SearchDetailsResponseHandler owner) {
        this.owner = owner;
    }
}
