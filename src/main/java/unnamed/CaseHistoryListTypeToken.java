package unnamed;

import com.cyvodex.ruyi.model.CaseHistory;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * This subclass lets Gson read List<CaseHistory> with its element type kept.
 */
class CaseHistoryListTypeToken extends TypeToken<List<CaseHistory>> {
    final CaseHistoryListCallback owner;

    CaseHistoryListTypeToken( final CaseHistoryListCallback owner ) {
        this.owner = owner;
    }

}
