/*
 * Gson TypeToken that captures List<Symptom>; SymptomListCallback creates one to get the generic
 * type for parsing.
 */
package unnamed;

import com.cyvodex.ruyi.model.Symptom;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SymptomListCacheType extends TypeToken<List<Symptom>> {
    final SymptomListCallback callback;

    SymptomListCacheType(SymptomListCallback callback) {
        this.callback = callback;
    }
}
