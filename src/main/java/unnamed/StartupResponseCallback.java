/*
 * Handles the startup check reply for AppstartAnimationActivity. Only an "ERR5" message, in any
 * case, breaks the normal flow and opens a forced upgrade dialog. "OK", any other message and a
 * network failure all end the splash.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.AppstartAnimationActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class StartupResponseCallback extends HttpHelper.DefaultCallback {
    final AppstartAnimationActivity activity;

    public StartupResponseCallback(AppstartAnimationActivity activity) {
        this.activity = activity;
    }

    String message;

    String messageContent;

    @Override
    public boolean handleFailure(Throwable t, String arg1) {
        // Switched off on failure, while parseResponse switches it back on.
        HttpHelper.showLoading = false;
        AppstartAnimationActivity.finishSplash(activity);
        return super.handleFailure(t, arg1);
    }

    @Override
    public void parseResponse(String data) throws JSONException {
        HttpHelper.showLoading = true;
        JSONObject respInfo = new JSONObject(data);
        message = respInfo.optString("message");

        if (message.equalsIgnoreCase("OK")) {
            AppstartAnimationActivity.finishSplash(activity);
        } else if (message.equalsIgnoreCase("ERR5")) {
            messageContent = respInfo.optString("messageContent");

            // With null userJson there is no user to restore, and true makes the upgrade forced.
            AppstartAnimationActivity.showUpgradeDialogFor(activity, null, messageContent, true);
        } else {
            AppstartAnimationActivity.finishSplash(activity);
        }
    }
}
