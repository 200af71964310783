/*
 * Subclassing TypeToken captures the generic type, so getType returns List<UserMedicineEx>, which
 * DrugListLoadCallback passes to Gson.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.UserMedicineEx;
import com.google.gson.reflect.TypeToken;

import java.util.List;

    class UserMedicineListTypeToken extends TypeToken<List<UserMedicineEx>> {
        final DrugListLoadCallback owner;

        UserMedicineListTypeToken(DrugListLoadCallback owner) {
            this.owner = owner;
        }
    }
