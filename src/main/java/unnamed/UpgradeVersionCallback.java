/*
 * Handles the manual version check entirely in parseResponse. It reads message, either toasts that
 * the app is current or opens the update dialog with the server text, and resets
 * AppConstants.isManualUpdate on every path, including a failed request.
 */
package unnamed;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.SetActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the manual "检查更新" (user_upgradeVersion.action). "OK" means the version is current;
 * "ERR5" (forced) and "ERR6" (optional) carry the update notice in messageContent, which opens the
 * update dialog. A forced update cannot be dismissed.
 */
public class UpgradeVersionCallback extends HttpHelper.DefaultCallback {
    final SetActivity activity;

    public UpgradeVersionCallback(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleFailure(Throwable t, String msg) {
        // A failed request also resets the flag, then hands the failure on to the default
        // handling.
        AppConstants.isManualUpdate = false;
        return super.handleFailure(t, msg);
    }

    @Override
    public void parseResponse(String data) throws JSONException {
        JSONObject respInfo = new JSONObject(data);
        String message = respInfo.optString("message");
        if ("OK".equalsIgnoreCase(message)) {
            if (AppConstants.isManualUpdate) {
                activity.showShortToast(R.string.AccountFragment009);
            }
        } else if ("ERR5".equalsIgnoreCase(message) || "ERR6".equalsIgnoreCase(message)) {
            // The last argument is true only for ERR6, so only an optional update lets the dialog
            // be dismissed; for ERR5 it is false.
            SetActivity.showMessage(activity, activity.getString(R.string.MSGI0002),
                    respInfo.optString("messageContent"),
                    activity.getString(R.string.checkversion_gotoupdate),
                    !"ERR5".equalsIgnoreCase(message));
        }
        // Runs after every reply, including unknown messages that show nothing.
        AppConstants.isManualUpdate = false;
    }
}
