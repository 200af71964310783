/*
 * Loads one branch of the medicine tree. parseResponse turns the JSON into a Medicine list with
 * Gson and caches the raw response in SharedPreferences under cacheKey. onSuccess passes that
 * list, with the tree node it was requested for, to showMedicinesFor.
 */
package unnamed;

import android.content.SharedPreferences;

import com.cyvodex.ruyi.model.Medicine;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonMedicinesListActivity;

import java.util.List;

import org.json.JSONException;

public class MedicineListCallback extends HttpHelper.DefaultCallback {

    final CommonMedicinesListActivity activity;
    final SharedPreferences preferences;
    final String cacheKey;
    /**
     * The node whose expansion started this request, kept so the results are delivered with it.
     */
    final TreeNode node;

    public MedicineListCallback(CommonMedicinesListActivity activity, SharedPreferences preferences, String cacheKey, TreeNode node) {
        this.activity = activity;
        this.preferences = preferences;
        this.cacheKey = cacheKey;
        this.node = node;
    }

    List<Medicine> medicines;

    @Override
    public void parseResponse(String result) throws JSONException {
        medicines = GsonUtil.createDefaultGson().fromJson(result, new MedicineListCacheType(this).getType());
        preferences.edit().putString(cacheKey, result).commit();
    }

    @Override
    public void onSuccess(String result) {
        CommonMedicinesListActivity.showMedicinesFor(activity, medicines, node);
    }

}
