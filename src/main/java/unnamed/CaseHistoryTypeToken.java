/*
 * Gson type token for ArrayList<CaseHistoryEx>. Subclassing captures the generic element type that
 * fromJson needs to build typed items.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.CaseHistoryEx;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CaseHistoryTypeToken extends TypeToken<ArrayList<CaseHistoryEx>> {
    final CaseHistoryCallback callback;

    CaseHistoryTypeToken(CaseHistoryCallback caseHistoryCallback) {
        callback = caseHistoryCallback;
    }
}
