/*
 * Captures ArrayList<String> for Gson so the split keywords decode into a typed list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SearchResultSplitTypeToken extends TypeToken<ArrayList<String>> {
    final SearchResultResponseHandler owner;

    SearchResultSplitTypeToken(SearchResultResponseHandler owner) {
        this.owner = owner;
    }
}
