/*
 * Parses the family health list response into entries with Gson and stores the raw JSON in
 * SharedPreferences under cacheKey. It then passes the entries to showRecordsFor. onSuccess uses
 * the entries field filled in parseResponse. commit writes synchronously, so the cache is updated
 * before display.
 */
package unnamed;

import android.content.SharedPreferences;

import com.cyvodex.ruyi.model.FamilyHealthWithBLOBs;
import com.cyvodex.ruyi.patient.ui.activitys.self.FamilyHealthPageActivity;

import java.util.List;

import org.json.JSONException;

public class FamilyHealthListCallback extends HttpHelper.DefaultCallback {

    final FamilyHealthPageActivity activity;
    final SharedPreferences preferences;
    final String cacheKey;

    public FamilyHealthListCallback(FamilyHealthPageActivity activity, SharedPreferences preferences, String cacheKey) {
        this.activity = activity;
        this.preferences = preferences;
        this.cacheKey = cacheKey;
    }

    List<FamilyHealthWithBLOBs> entries;

    @Override
    public void parseResponse(String result) throws JSONException {
        entries = GsonUtil.createDefaultGson().fromJson(result, new FamilyHealthListCacheType(this).getType());
        // The raw text is cached rather than the parsed list, so a reader must parse it again with
        // the same list type.
        preferences.edit().putString(cacheKey, result).commit();
    }

    @Override
    public void onSuccess(String result) {
        FamilyHealthPageActivity.showRecordsFor(activity, entries);
    }

}
