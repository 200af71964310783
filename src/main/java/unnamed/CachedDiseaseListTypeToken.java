/*
 * Gives Gson the generic type List<Disease>, which erasure would otherwise hide at runtime, and
 * holds the callback that creates it.
 */
package unnamed;

import com.cyvodex.ruyi.model.Disease;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CachedDiseaseListTypeToken extends TypeToken<List<Disease>> {
    final DiseaseListCallback outer;

    CachedDiseaseListTypeToken(DiseaseListCallback diseaseListCallback) {
        outer = diseaseListCallback;
    }
}
