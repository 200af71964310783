/*
 * Handles the upload reply. parseResponse keeps message and messageContent, and onSuccess either
 * clears the shared ImageHolder and closes with RESULT_OK, or toasts the reason while keeping the
 * pictures.
 */
package unnamed;

import android.app.Activity;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.ImageReportActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to uploading the image report: "OK" drops the held pictures and closes with RESULT_OK,
 * anything else shows the server's message.
 */
public class UploadCallback extends HttpHelper.DefaultCallback {
	final ImageReportActivity activity;
	String message;
	String messageContent = "";

	public UploadCallback(ImageReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		// getString throws JSONException when message is missing, unlike optString for
		// messageContent.
		message = json.getString("message");
		messageContent = json.optString("messageContent");
	}

	@Override
	public void onSuccess(String response) {
		if ("OK".equalsIgnoreCase(message)) {
			// The held pictures are dropped only on success, so a failed upload can be sent again
			// with them.
			ImageHolder.clear();
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			activity.showShortToast(messageContent);
		}
	}
}
