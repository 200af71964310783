/*
 * Gson TypeToken that captures List<Medicine>; MedicineListCallback creates one to get the generic
 * type for parsing.
 */
package unnamed;

import com.cyvodex.ruyi.model.Medicine;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MedicineListCacheType extends TypeToken<List<Medicine>> {
    final MedicineListCallback callback;

    MedicineListCacheType(MedicineListCallback callback) {
        this.callback = callback;
    }
}
