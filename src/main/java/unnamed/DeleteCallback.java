/*
 * Deletes one row of CaseHistoryDataActivity's list from the reply. parseResponse keeps the
 * reply's "message", and onSuccess reads that field. Only "OK" removes the row at position and
 * refreshes the adapter and the empty views.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryDataActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteCallback extends HttpHelper.DefaultCallback {
    final CaseHistoryDataActivity activity;
    final int position;
    String message;

    public DeleteCallback(CaseHistoryDataActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void parseResponse(String str) throws JSONException {
        // getString throws JSONException when "message" is missing, whereas optString would return
        // a fallback.
        message = new JSONObject(str).getString("message");
    }

    @Override
    public void onSuccess(String str) {
        // -1 means there is no row to drop.
        if ("OK".equalsIgnoreCase(message) && position != -1) {
            // The int overload removes by index, so position has to match the list as it was when
            // the request was sent.
            CaseHistoryDataActivity.getCaseHistories(activity).remove(position);
            CaseHistoryDataActivity.getAdapter(activity).notifyDataSetChanged();
            CaseHistoryDataActivity.updateEmptyViews(activity);
        }
    }
}
