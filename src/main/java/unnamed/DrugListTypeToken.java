/*
 * Gives Gson the generic type List<TbProductDrug> for parsing JSON drug arrays, and holds the
 * creating callback.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbProductDrug;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class DrugListTypeToken extends TypeToken<List<TbProductDrug>> {
    final ReplyLoadCallback outer;

    DrugListTypeToken(ReplyLoadCallback replyLoadCallback) {
        outer = replyLoadCallback;
    }
}
