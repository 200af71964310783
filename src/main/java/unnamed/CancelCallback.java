/*
 * Callback for the account-cancel request; all of its work happens in parseResponse.
 */
package unnamed;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.BaseFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to user_userCancel.action from the account pane: toasts only for "OK" or "NG".
 */
public class CancelCallback extends HttpHelper.DefaultCallback {
    final BaseFragmentActivity activity;

    public CancelCallback(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(String responseBody) throws JSONException {
        // Unlike optString, getString throws JSONException when the message field is missing. The
        // comparison ignores case, and values other than OK and NG show nothing.
        String message = new JSONObject(responseBody).getString("message");
        if ("OK".equalsIgnoreCase(message)) {
            activity.showToast(R.string.UserCancel001);
        } else if ("NG".equalsIgnoreCase(message)) {
            activity.showToast(R.string.UserCancel002);
        }
    }
}
