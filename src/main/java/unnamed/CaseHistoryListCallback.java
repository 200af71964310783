/*
 * Turns a response holding a JSON array of case histories into a typed list stored on the given
 * CaseHistoryMainList. onSuccess then asks that activity to redraw, so it relies on parseResponse
 * having stored the list first.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryMainList;
import com.google.gson.Gson;

import org.json.JSONException;

public class CaseHistoryListCallback extends HttpHelper.DefaultCallback {
    final CaseHistoryMainList activity;

    public CaseHistoryListCallback(final CaseHistoryMainList activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(final String response) throws JSONException {
        final Gson gson = GsonUtil.createDefaultGson();
        CaseHistoryMainList.setCaseHistories(activity, gson.fromJson(response,
                new CaseHistoryListTypeToken(this).getType()));
    }

    @Override
    public void onSuccess(String response) {
        CaseHistoryMainList.refreshListStatic(activity);
    }

}
