/*
 * Captures the generic type ArrayList<CancerCategory> as a TypeToken subclass so Gson can
 * deserialize a typed list.
 */
package unnamed;

import com.cyvodex.ruyi.model.CancerCategory;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CancerCategoryListToken extends TypeToken<ArrayList<CancerCategory>> {
    final CancerCategoryCallback owner;
    CancerCategoryListToken(CancerCategoryCallback owner1){
        owner = owner1;
    }
}
