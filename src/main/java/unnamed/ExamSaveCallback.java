/*
 * Handles the reply to saving exam values. parseResponse reads message with getString, so a reply
 * without "message" throws JSONException there. messageContent falls back to "" through optString.
 */
package unnamed;

import android.app.Activity;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.ExamActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to saving the exam values: "OK" closes the screen with RESULT_OK, anything else shows the
 * server's message.
 */
public class ExamSaveCallback extends HttpHelper.DefaultCallback {
    final ExamActivity activity;
    String message;
    String messageContent = "";

    public ExamSaveCallback(ExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        message = json.getString("message");
        messageContent = json.optString("messageContent");
    }

    @Override
    public void onSuccess(String response) {
        // The case of "OK" is ignored. setResult comes before finish so the calling screen
        // receives RESULT_OK.
        if ("OK".equalsIgnoreCase(message)) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.showShortToast(messageContent);
        }
    }
}
