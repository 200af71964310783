/*
 * Parses the case-history folder reply into the activity's list and hint flag, and once the
 * request succeeds asks the activity to redraw from them.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.CaseHistoryEx;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryDataActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the case-history folder: the records and whether the hint is shown.
 */
public class ReadRecordCallback extends HttpHelper.DefaultCallback {
    final CaseHistoryDataActivity activity;

    public ReadRecordCallback(CaseHistoryDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(String str) throws JSONException {
        Gson gson = GsonUtil.createDefaultGson();
        JSONObject jsonObject = new JSONObject(str);
        // A missing caseHistory key gives null, which refreshViews replaces by an empty list.
        ArrayList<CaseHistoryEx> list = gson.fromJson(jsonObject.optString("caseHistory"),
                new TypeToken<ArrayList<CaseHistoryEx>>() {
                }.getType());
        CaseHistoryDataActivity.setCaseHistories(activity, list);
        // showMessage must be present and boolean; otherwise getBoolean throws JSONException after
        // the list has already been stored.
        CaseHistoryDataActivity.setShowHint(activity, jsonObject.getBoolean("showMessage"));
    }

    @Override
    public void onSuccess(String str) {
        // Only redraws; the data was stored on the activity during parsing.
        CaseHistoryDataActivity.refreshViews(activity);
    }
}
