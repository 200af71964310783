/*
 * Reads the message field of a save response in parseResponse and acts on it in onSuccess. Any
 * message other than OK, ignoring case, leaves the screen open.
 */
package unnamed;

import android.content.Intent;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.DiseaseCourseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * After a confirmed save, hides the keyboard, returns result 888 with an empty intent, and
 * closes.
 */
public class DiseaseCourseSaveCallback extends HttpHelper.DefaultCallback {
    final DiseaseCourseActivity activity;
    String message;

    public DiseaseCourseSaveCallback(final DiseaseCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(final String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        // getString throws JSONException for an absent message, so such a response fails in
        // parsing and message stays null.
        message = json.getString("message");
    }

    @Override
    public void onSuccess(String response) {
        if ("OK".equalsIgnoreCase(message)) {
            activity.hideSoftInput();
            Intent intent = new Intent();
            activity.setResult(888, intent);
            activity.finish();
        }
    }
}
