/*
 * Type token that lets AnalyzeCaseListCallback have Gson parse its whole reply into a
 * List<InspectionItem>.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.InspectionItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class InspectionItemTypeToken extends TypeToken<List<InspectionItem>> {
	final AnalyzeCaseListCallback outer;

	InspectionItemTypeToken(AnalyzeCaseListCallback analyzecaselistcallback) {
		super();
		outer = analyzecaselistcallback;
	}
}
