/*
 * Gson type token carrying ArrayList<String> for decoding a submission's split list. It holds the
 * callback that created it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SplitListTypeToken extends TypeToken<ArrayList<String>> {

    final FreeclinicsSubmitCallback submitCallback;

    SplitListTypeToken(FreeclinicsSubmitCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

}
