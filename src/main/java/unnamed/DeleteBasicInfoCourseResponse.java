/*
 * Removes one disease course row from the basic-info list once the server confirms the delete. The
 * row position is fixed when the object is built. Only an "OK" message, in any case, removes that
 * index from the activity's list and refreshes the course adapter.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryBasicInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteBasicInfoCourseResponse extends HttpHelper.DefaultCallback {
    final CaseHistoryBasicInfoActivity activity;
    final int position;
    String message;

    public DeleteBasicInfoCourseResponse(CaseHistoryBasicInfoActivity activity,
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
        if ("OK".equalsIgnoreCase(message)) {
            // The stored position must still point at the same item when the reply arrives.
            // remove(int) shifts every later row down by one.
            CaseHistoryBasicInfoActivity.getDiseaseCourseItems(activity).remove(position);
            CaseHistoryBasicInfoActivity.getCourseAdapter(activity).notifyDataSetChanged();
        }
    }
}
