/*
 * Captures ArrayList<Symptom> as a Gson type so fromJson can build a typed symptom list; the owner
 * field is never read.
 */
package unnamed;

import com.cyvodex.ruyi.model.Symptom;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SymptomListTypeToken3 extends TypeToken<ArrayList<Symptom>> {
    final SearchDetailsResponseHandler owner;

    SymptomListTypeToken3(SearchDetailsResponseHandler owner) {
        this.owner = owner;
    }
}
