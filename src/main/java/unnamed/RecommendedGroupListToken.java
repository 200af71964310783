/*
 * Gson type token for List<TbRecommendedGroup>, holding the ChatReplyHelper that created it.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbRecommendedGroup;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class RecommendedGroupListToken extends TypeToken<List<TbRecommendedGroup>> {
	final ChatReplyHelper owner;

	RecommendedGroupListToken(ChatReplyHelper helper) {
		owner = helper;
	}
}
