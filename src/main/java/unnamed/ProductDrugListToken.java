/*
 * Gson type token for List<TbProductDrug>, holding the ChatReplyHelper that created it.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbProductDrug;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProductDrugListToken extends TypeToken<List<TbProductDrug>> {
    final ChatReplyHelper owner;

    ProductDrugListToken(ChatReplyHelper helper) {
        owner = helper;
    }
}
