/*
 * Gson type token for List<TbProductDrug>, tied to the reply-page callback; ProductDrugListType
 * holds the same type for the group reply callback.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbProductDrug;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ProductDrugAltListType extends TypeToken<List<TbProductDrug>> {
	final ChatActivity.ReplyPageCallback owner;

	public ProductDrugAltListType(ChatActivity.ReplyPageCallback owner) {
		super();
		this.owner = owner;
	}
}
