/*
 * Finishes a course move: once the server answers "OK", ignoring case, it removes the moved
 * course's row from the basic-info list and refreshes the adapter.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryBasicInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateDiseaseCourseResponse extends HttpHelper.DefaultCallback {
	final UpdateDiseaseCourseClickListener outer;
	String message;

	UpdateDiseaseCourseResponse(UpdateDiseaseCourseClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		this.message = json.getString("message");
	}

	@Override
	public void onSuccess(String response) {
		if ("OK".equalsIgnoreCase(message)) {
			// outer.position is the course-list row saved when the listener was built, not the
			// tapped dialog row.
			CaseHistoryBasicInfoActivity.getDiseaseCourseItems(outer.activity).remove(outer.position);
			CaseHistoryBasicInfoActivity.getCourseAdapter(outer.activity).notifyDataSetChanged();
		}
	}
}
