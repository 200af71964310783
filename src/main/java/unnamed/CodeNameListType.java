/*
 * Gson type token for a List of CodeName, which PennantPriceCallback uses to parse the pennant
 * price list.
 */
package unnamed;

import com.cyvodex.ruyi.model.CodeName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CodeNameListType extends TypeToken<List<CodeName>> {
    final PennantPriceCallback owner;

    CodeNameListType(PennantPriceCallback owner) {
        this.owner = owner;
    }
}
