/*
 * Captures the generic type List<UserDisease> so Gson can decode the disease JSON array in
 * DiseaseListCallback2.
 */
package unnamed;

import com.cyvodex.ruyi.model.UserDisease;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class DiseaseListType extends TypeToken<List<UserDisease>> {

    final DiseaseListCallback2 callback;

    DiseaseListType(DiseaseListCallback2 callback) {
        this.callback = callback;
    }
}
