/*
 * Gson type token for a List of WallPennants, which DoctorPennantsPageCallback uses to parse one
 * page of pennants.
 */
package unnamed;

import com.cyvodex.ruyi.model.WallPennants;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class WallPennantsListType extends TypeToken<List<WallPennants>> {
    final DoctorPennantsPageCallback owner;

    WallPennantsListType(DoctorPennantsPageCallback owner) {
        this.owner = owner;
    }
}
