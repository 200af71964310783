/*
 * parseResponse reads message with getString, so a reply without it throws JSONException, and it
 * reads caseHistoryId only for OK. onSuccess then acts on message alone.
 */
package unnamed;

import android.content.Intent;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryBasicInfoActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryDataActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server reply to creating an empty case history from the case-history folder.
 */
public class SaveCallback extends HttpHelper.DefaultCallback {
    /**
     * newCaseHistoryId stays null unless the status is OK.
     */
    String message, newCaseHistoryId;
    final CaseHistoryDataActivity activity;

    public SaveCallback(CaseHistoryDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(String content) throws JSONException {
        JSONObject jo = new JSONObject(content);
        message = jo.getString("message");
        if ("OK".equalsIgnoreCase(message)) {
            newCaseHistoryId = jo.getString("caseHistoryId");
        }
    }

    @Override
    public void onSuccess(String content) {
        // "OK" opens the new record with isNew true. "NG" means the folder limit was reached.
        if ("OK".equalsIgnoreCase(message)) {
            Intent intent = new Intent(activity, CaseHistoryBasicInfoActivity.class);
            intent.putExtra("isNew", true);
            intent.putExtra("oneNew", false);
            intent.putExtra("caseHistoryId", newCaseHistoryId);
            activity.startActivity(intent);
        } else if ("NG".equalsIgnoreCase(message)) {
            activity.showShortToast("您已达到添加资料的数量上限");
        }
    }
}
