/*
 * Finishes the basic-info screen after a save that the server answers with message "OK", ignoring
 * case. Before closing, it empties both static image holders.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryBasicInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveFinishCallback extends HttpHelper.DefaultCallback {
    final CaseHistoryBasicInfoActivity activity;
    String message;

    public SaveFinishCallback(CaseHistoryBasicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        this.message = json.getString("message");
    }

    @Override
    public void onSuccess(String response) {
        if ("OK".equalsIgnoreCase(message)) {
            // The holders are cleared only on OK and before finish. Any other reply keeps their
            // contents and leaves the screen open.
            PendingImageHolder.clear();
            ImageHolder.clear();
            activity.finish();
        }
    }
}
