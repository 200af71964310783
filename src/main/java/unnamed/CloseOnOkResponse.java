/*
 * Finishes the basic-info screen only when the reply's message equals "OK" ignoring case. The
 * message captured by parseResponse is what onSuccess tests.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryBasicInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CloseOnOkResponse extends HttpHelper.DefaultCallback {
    final CaseHistoryBasicInfoActivity activity;
    String message;

    public CloseOnOkResponse(CaseHistoryBasicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        this.message = json.getString("message");
    }

    @Override
    public void onSuccess(String response) {
        // Any other message leaves the screen open. So does a null message, since
        // equalsIgnoreCase(null) is false.
        if ("OK".equalsIgnoreCase(message)) {
            activity.finish();
        }
    }
}
