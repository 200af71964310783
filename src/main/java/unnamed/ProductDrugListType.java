/*
 * Gson type token for List<TbProductDrug>, owned by the regular chat's group reply callback; the
 * subclass keeps the element type past erasure.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbProductDrug;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ProductDrugListType extends TypeToken<List<TbProductDrug>> {
	final ChatActivity.GroupReplyCallback owner;

	public ProductDrugListType(ChatActivity.GroupReplyCallback owner) {
		super();
		this.owner = owner;
	}
}
