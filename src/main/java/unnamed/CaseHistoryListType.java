/*
 * Gson type token for List<CaseHistory>; the subclass keeps the element type past erasure, and
 * owner only records the creating callback.
 */
package unnamed;

import com.cyvodex.ruyi.model.CaseHistory;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CaseHistoryListType extends TypeToken<List<CaseHistory>> {
	final CaseHistoryCallback2 owner;

	CaseHistoryListType(CaseHistoryCallback2 owner) {
		super();
		this.owner = owner;
	}
}
