/*
 * Gson TypeToken that captures List<FamilyHealthWithBLOBs>, so getType carries the element type
 * into parsing; FamilyHealthListCallback creates one per parse.
 */
package unnamed;

import com.cyvodex.ruyi.model.FamilyHealthWithBLOBs;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class FamilyHealthListCacheType extends TypeToken<List<FamilyHealthWithBLOBs>> {
    final FamilyHealthListCallback callback;

    FamilyHealthListCacheType(FamilyHealthListCallback callback) {
        this.callback = callback;
    }
}
