/*
 * Gson type token carrying List<CodeName> for decoding the department list. It holds the callback
 * that created it.
 */
package unnamed;

import com.cyvodex.ruyi.model.CodeName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SectionListTypeToken2 extends TypeToken<List<CodeName>> {

    final FreeclinicsSectionsCallback sectionsCallback;

    SectionListTypeToken2(FreeclinicsSectionsCallback sectionsCallback) {
        this.sectionsCallback = sectionsCallback;
    }

}
