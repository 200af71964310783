/*
 * Handles the response to a disease-list request for one tree node. parseResponse turns the JSON
 * into diseases and caches the raw text in shared preferences under the given key. onSuccess then
 * hands the list to the activity for that node, so it relies on parseResponse having run first.
 */
package unnamed;

import android.content.SharedPreferences;

import com.cyvodex.ruyi.model.Disease;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonDiseasesListActivity;

import java.util.List;

import org.json.JSONException;

public class DiseaseListCallback extends HttpHelper.DefaultCallback {
    final CommonDiseasesListActivity activity;
    final TreeNode node;
    final SharedPreferences preferences;
    final String cacheKey;
    /**
     * Filled by parseResponse and null until then.
     */
    List<Disease> diseases;

    public DiseaseListCallback(CommonDiseasesListActivity activity,
                               SharedPreferences preferences, String cacheKey, TreeNode node) {
        super();

        this.activity = activity;
        this.preferences = preferences;
        this.cacheKey = cacheKey;
        this.node = node;
    }

    @Override
    public void parseResponse(String responseInfo) throws JSONException {
        diseases = GsonUtil.createDefaultGson().fromJson(responseInfo,
                new CachedDiseaseListTypeToken(this).getType());
        // commit writes synchronously, and because it follows the parse, a response that fails to
        // parse is never cached.
        preferences.edit().putString(cacheKey, responseInfo).commit();
    }

    @Override
    public void onSuccess(String args0) {
        CommonDiseasesListActivity.showDiseasesFor(activity, diseases, node);
    }

}
