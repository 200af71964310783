/*
 * Parses the message field of a save response and closes CheckSubListActivity only when that
 * message equals OK, ignoring case.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CheckSubListActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckSubFinishCallback extends HttpHelper.DefaultCallback {
    final CheckSubListActivity activity;
    String message;

    public CheckSubFinishCallback(final CheckSubListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(final String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        // getString throws JSONException when message is absent, so such a response fails in
        // parsing.
        message = json.getString("message");
    }

    @Override
    public void onSuccess(String response) {
        if ("OK".equalsIgnoreCase(message)) {
            activity.finish();
        }
    }

}
