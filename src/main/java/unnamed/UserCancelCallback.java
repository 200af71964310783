/*
 * All the work is done in parseResponse, which reads message and toasts one of two string
 * resources.
 */
package unnamed;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.SetActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to user_userCancel.action: toasts only for "OK" or "NG"; other messages are silent.
 */
public class UserCancelCallback extends HttpHelper.DefaultCallback {
    final SetActivity activity;

    public UserCancelCallback(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(String responseBody) throws JSONException {
        // getString throws JSONException when the reply has no message field.
        String message = new JSONObject(responseBody).getString("message");
        if ("OK".equalsIgnoreCase(message)) {
            activity.showShortToast(R.string.UserCancel001);
        } else if ("NG".equalsIgnoreCase(message)) {
            activity.showShortToast(R.string.UserCancel002);
        }
    }
}
