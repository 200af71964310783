/*
 * After the server creates a disease course, opens the course screen for it in new mode.
 * parseResponse keeps the returned diseaseCourseId string, and onSuccess passes it on together
 * with the activity's case history.
 */
package unnamed;

import android.content.Intent;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryActivity;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.DiseaseCourseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class NewDiseaseCourseCallback extends HttpHelper.DefaultCallback {
    String diseaseCourseId;
	final CaseHistoryActivity activity;

	public NewDiseaseCourseCallback(CaseHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject resultJson = new JSONObject(response);
		// getString throws JSONException when the id is missing, so no id is stored.
		this.diseaseCourseId = resultJson.getString("diseaseCourseId");
	}

	@Override
	public void onSuccess(String response) {
		Intent intent = new Intent(activity, DiseaseCourseActivity.class);
		// isNew true tells the course screen this is the freshly created course, unlike the
		// row-tap path, which sends false.
		intent.putExtra("isNew", true);
		intent.putExtra("caseHistory", CaseHistoryActivity.getCaseHistory(activity));
		intent.putExtra("diseaseCourseId", diseaseCourseId);
		activity.startActivity(intent);
	}
}
