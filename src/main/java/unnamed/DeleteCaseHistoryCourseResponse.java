/*
 * Deletes a row from the case history screen's course list after the server answers "OK", ignoring
 * case. It removes the position captured at construction and then refreshes the disease course
 * adapter.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteCaseHistoryCourseResponse extends HttpHelper.DefaultCallback {
	final CaseHistoryActivity activity;
	final int position;
	String message;

	public DeleteCaseHistoryCourseResponse(CaseHistoryActivity activity,
			int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		this.message = json.getString("message");
	}

	@Override
	public void onSuccess(String response) {
		// With a non-OK reply the list stays unchanged. On OK, a position past the list's end
		// would throw IndexOutOfBoundsException.
		if ("OK".equalsIgnoreCase(message)) {
			CaseHistoryActivity.getDiseaseCourseItems(activity).remove(position);
			CaseHistoryActivity.getDiseaseCourseAdapter(activity).notifyDataSetChanged();
		}
	}
}
