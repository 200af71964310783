/*
 * Completion handler for SendCrashTask's upload of crash logs. parseResponse keeps the reply's
 * "message". onSuccess deletes every uploaded file only when that message equals "OK" in any case,
 * so a failed or rejected upload leaves the files in place for a later run.
 */
package unnamed;

import android.util.Log;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class SendCrashCallback extends HttpHelper.DefaultCallback {
    final SendCrashTask task;
    final File[] files;
    String message;

    SendCrashCallback(SendCrashTask task, File[] files) {
        this.task = task;
        this.files = files;
    }

    @Override
    public boolean handleFailure(Throwable t, String arg1) {
        // Restores the showLoading flag that SendCrashTask switched off before sending.
        HttpHelper.showLoading = true;
        Log.d(task.tag, "---------SendCrashTask onFailure.");

        return false;
    }

    @Override
    public void parseResponse(String data) throws JSONException {
        JSONObject respInfo = new JSONObject(data);
        // getString throws when "message" is absent, unlike optString. That leaves message null,
        // so the files are kept.
        message = respInfo.getString("message");
    }

    @Override
    public void onSuccess(String arg1) {
        if ("OK".equalsIgnoreCase(message)) {
            Log.d(task.tag, "---------SendCrashTask OK.");
            int filesLength = files.length;
            for (int i = 0; i < filesLength; i++) {
                try {
                    files[i].delete();
                } catch (Exception e) {
                }
            }
        } else {
            Log.d(task.tag, "---------SendCrashTask NG.");
        }
    }
}
