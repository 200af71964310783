/*
 * Captures ArrayList<String> for Gson so the split keywords decode into a typed list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SplitListTypeToken2 extends TypeToken<ArrayList<String>> {
    final SearchDetailsResponseHandler owner;

    SplitListTypeToken2(SearchDetailsResponseHandler owner) {
        this.owner = owner;
    }
}
