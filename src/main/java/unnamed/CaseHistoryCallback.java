package unnamed;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class CaseHistoryCallback extends HttpHelper.DefaultCallback {
    final CaseHistoryFragment fragment;

    CaseHistoryCallback(CaseHistoryFragment caseHistoryFragment) {
        fragment = caseHistoryFragment;
    }

    @Override
    public void onSuccess(String str) {
        fragment.refreshContent();
    }

    @Override
    public void parseResponse(String str) throws JSONException {
        Gson gson = GsonUtil.createDefaultGson();
        JSONObject jsonObject = new JSONObject(str);
        // A missing caseHistory key gives an empty string, which Gson turns into null, so
        // caseHistories may be null.
        fragment.caseHistories = (ArrayList) gson.fromJson(jsonObject.optString("caseHistory"), new CaseHistoryTypeToken(this).getType());
        // showMessage is required; getBoolean throws JSONException when it is absent.
        fragment.showHint = jsonObject.getBoolean("showMessage");
    }
}
