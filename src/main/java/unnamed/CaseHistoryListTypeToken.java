package unnamed;

import com.cyvodex.ruyi.model.ex.CaseHistoryEx;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * This subclass lets Gson read List<CaseHistoryEx> with its element type kept.
 */
class CaseHistoryListTypeToken extends TypeToken<List<CaseHistoryEx>> {
    final CaseHistoryListCallback owner;

    CaseHistoryListTypeToken( final CaseHistoryListCallback owner ) {
        this.owner = owner;
    }

}
