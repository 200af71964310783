/*
 * Loads one branch of the symptom tree. parseResponse turns the JSON into a Symptom list with Gson
 * and caches the raw response in SharedPreferences under cacheKey. onSuccess passes the list, with
 * the node it was requested for, to buildTreeFor. commit writes synchronously, so the cache is
 * updated before the tree is built.
 */
package unnamed;

import android.content.SharedPreferences;

import com.cyvodex.ruyi.model.Symptom;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonSymptomListActivity;

import java.util.List;

import org.json.JSONException;

public class SymptomListCallback extends HttpHelper.DefaultCallback {

    final CommonSymptomListActivity activity;
    final SharedPreferences preferences;
    final String cacheKey;
    /**
     * The node whose expansion started this request, passed on so the symptoms are delivered with
     * it.
     */
    final TreeNode node;

    public SymptomListCallback(CommonSymptomListActivity activity, SharedPreferences preferences, String cacheKey, TreeNode node) {
        this.activity = activity;
        this.preferences = preferences;
        this.cacheKey = cacheKey;
        this.node = node;
    }

    List<Symptom> symptoms;

    @Override
    public void parseResponse(String result) throws JSONException {
        symptoms = GsonUtil.createDefaultGson().fromJson(result, new SymptomListCacheType(this).getType());
        preferences.edit().putString(cacheKey, result).commit();
    }

    @Override
    public void onSuccess(String result) {
        CommonSymptomListActivity.buildTreeFor(activity, symptoms, node);
    }

}
