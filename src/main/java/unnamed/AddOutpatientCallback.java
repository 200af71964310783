/*
 * Callback for the outpatient request form: parseResponse stores message and messageContent from
 * the reply JSON, and onSuccess reads those fields, so it depends on parsing having run first.
 */
package unnamed;

import android.app.Activity;

import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.ApplyOutpatientServiceActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of "patient_addOutpatient.action". An OK reply reports success to the caller and closes
 * the form; any other reply shows the server's text and keeps the form for another try.
 */
public class AddOutpatientCallback extends HttpHelper.DefaultCallback {

    final ApplyOutpatientServiceActivity activity;

    String message;
    String messageContent;

    public AddOutpatientCallback(ApplyOutpatientServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(String rawResult) throws JSONException {
        JSONObject jsonObject = new JSONObject(rawResult);
        // optString gives an empty string for a missing key, so an absent message simply fails the
        // OK check.
        message = jsonObject.optString("message");
        messageContent = jsonObject.optString("messageContent");
    }

    @Override
    public void onSuccess(String rawResult) {
        // The check ignores case, so "ok" also counts as success.
        if ("OK".equalsIgnoreCase(message)) {
            activity.showShortToast("预约申请已提交，请等待医生确认");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.showShortToast(messageContent);
        }
    }
}
