/*
 * Gson TypeToken for ArrayList<HomePageImage>, used by HomeDataCallback to parse the response's
 * "images" array.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.HomePageImage;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class HomeImageTypeToken extends TypeToken<ArrayList<HomePageImage>> {
    final HomeDataCallback owner;

    HomeImageTypeToken(HomeDataCallback owner) {
        this.owner = owner;
    }
}
