/*
 * Captures ArrayList<String> so Gson can read the examNames array for CheckListCallback.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ExamNamesTypeToken extends TypeToken<ArrayList<String>> {
    final CheckListCallback owner;

    ExamNamesTypeToken( final CheckListCallback owner ) {
        this.owner = owner;
    }

}
