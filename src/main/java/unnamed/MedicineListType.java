/*
 * Captures the generic type List<UserMedicine> so Gson can decode the medicine JSON array in
 * FavoriteMedicineCallback.
 */
package unnamed;

import com.cyvodex.ruyi.model.UserMedicine;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MedicineListType extends TypeToken<List<UserMedicine>> {

    final FavoriteMedicineCallback callback;

    MedicineListType(FavoriteMedicineCallback callback) {
        this.callback = callback;
    }
}
