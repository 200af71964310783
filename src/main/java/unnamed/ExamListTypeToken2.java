/*
 * Captures ArrayList<Exam> for Gson so CheckSubListCallback gets a typed exam list from the
 * response.
 */
package unnamed;

import com.cyvodex.ruyi.model.Exam;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ExamListTypeToken2 extends TypeToken<ArrayList<Exam>> {
    final CheckSubListCallback owner;

    ExamListTypeToken2( final CheckSubListCallback owner ) {
        this.owner = owner;
    }
}
