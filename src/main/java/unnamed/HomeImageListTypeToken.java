/*
 * Gson TypeToken capturing ArrayList<HomePageImage>, so banner image JSON becomes HomePageImage
 * objects.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.HomePageImage;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class HomeImageListTypeToken extends TypeToken<ArrayList<HomePageImage>> {
    final MobileClinicsFragment owner;

    HomeImageListTypeToken(MobileClinicsFragment owner) {
        this.owner = owner;
    }
}
