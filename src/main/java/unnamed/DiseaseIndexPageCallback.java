/*
 * Appends a further page of search replies. parseResponse reads the result array, turns off
 * pull-to-load when that array is empty, adds any parsed items to the activity's stored replies
 * and refreshes the adapter. All the work happens in parseResponse; onSuccess does nothing.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.DiseaseIndexChatItem;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.DiseaseIndexActivity;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DiseaseIndexPageCallback extends HttpHelper.DefaultCallback {
    final DiseaseIndexActivity activity;

    public DiseaseIndexPageCallback(final DiseaseIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(final String response) throws JSONException {
        final JSONObject json = new JSONObject(response);
        // Length 2 matches an empty array []; an absent key gives length 0.
        if (json.optString("result").length() <= 2) {// 本页数据请求已经结束，不再具备刷新条件。
            DiseaseIndexActivity.getResultListView(activity).setPullLoadEnable(false);
        }
        final Gson gson = GsonUtil.createDefaultGson();
        List<DiseaseIndexChatItem> diseaseIndexChatItemList = gson.fromJson(json
                .optString("result"), new DiseaseIndexChatItemListTypeToken(this).getType());
        // A null parse adds nothing, but the adapter is still refreshed.
        if (diseaseIndexChatItemList != null) {
            DiseaseIndexActivity.getSearchResult(activity).replies.addAll(diseaseIndexChatItemList);
        }
        DiseaseIndexActivity.getAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void onSuccess(String response) {
    }

}
