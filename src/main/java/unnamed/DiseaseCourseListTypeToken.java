/*
 * Gson type token for List<DiseaseCourseItem>, used when the case history loader parses the course
 * array.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.DiseaseCourseItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class DiseaseCourseListTypeToken extends
		TypeToken<List<DiseaseCourseItem>> {
	final CaseHistoryLoadCallback outer;

	DiseaseCourseListTypeToken(CaseHistoryLoadCallback outer) {
		this.outer = outer;
	}
}
