/*
 * Captures ArrayList<Medicine> as a Gson type so fromJson can build a typed medicine list; the
 * owner field is never read.
 */
package unnamed;

import com.cyvodex.ruyi.model.Medicine;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class MedicineListTypeToken3 extends TypeToken<ArrayList<Medicine>> {
    final SearchDetailsResponseHandler owner;

    MedicineListTypeToken3(SearchDetailsResponseHandler owner) {
        this.owner = owner;
    }
}
