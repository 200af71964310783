/*
 * Handles each page of a doctor search reply. parseResponse decodes the result's doctors array and
 * merges it into the activity's doctor list, replacing the list on page 1 and appending to it on
 * later pages. onSuccess then switches between the list and a no-result message and decides
 * whether more pages can be pulled. The failure path, the parse-error path and onSuccess each
 * clear the activity's loading flag and finish the list's loading state.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.patient.ui.activitys.qa.SearchDoctorActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchDoctorResponseHandler extends HttpHelper.DefaultCallback {
	
	final SearchDoctorActivity activity;
	/**
	 * Holds only the last decoded page, not the accumulated list, and stays null until an OK reply
	 * is parsed.
	 */
	ArrayList<Doctor> doctors = null;
	
	public SearchDoctorResponseHandler(SearchDoctorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean handleFailure(Throwable error, String responseString) {
		// Clears the loading state before delegating, so a failed request does not leave the list
		// marked as loading.
		SearchDoctorActivity.setLoading(activity, false);
		SearchDoctorActivity.finishListLoading(activity);
		return super.handleFailure(error, responseString);
	}

	@Override
    public void parseResponse(String responseBody) throws JSONException {
    	try {
            JSONObject jsonObject = new JSONObject(responseBody);
            Gson gson = GsonUtil.createDefaultGson();
            if ("OK".equals(jsonObject.optString("message"))) {
                // Keeps just this page in the field so onSuccess can compare its size with the
                // page size.
                doctors = gson.fromJson(String.valueOf(jsonObject.getJSONObject("result").optJSONArray("doctors")), new DoctorListTypeToken5(this).getType());
                if (SearchDoctorActivity.getPageNum(activity) == 1) {
                    SearchDoctorActivity.getDoctors(activity).clear();
                }
                SearchDoctorActivity.getDoctors(activity).addAll(doctors);
            }
            else {
            	activity.showShortToast(jsonObject.optString("messageContent"));
            }
    	} catch (JSONException e) {
    		// A malformed body still ends the loading state; the exception is then rethrown to the
    		// caller unchanged.
    		SearchDoctorActivity.setLoading(activity, false);
    		SearchDoctorActivity.finishListLoading(activity);
    		throw e;
    	}
    }
	
	@Override
    public void onSuccess(String responseBody) {
    	SearchDoctorActivity.setLoading(activity, false);
    	// Decides on the accumulated activity list, so a later page that brings no doctors still
    	// shows the earlier results.
    	if (SearchDoctorActivity.getDoctors(activity) != null && SearchDoctorActivity.getDoctors(activity).size() > 0) {
    		SearchDoctorActivity.getDoctorList(activity).setVisibility(View.VISIBLE);
    		SearchDoctorActivity.getNoResultLayout(activity).setVisibility(View.GONE);
    		//医生列表
            if (SearchDoctorActivity.getPageNum(activity) == 1) {
                SearchDoctorActivity.getAdapter(activity).notifyDataSetChanged();
            }
            // A page shorter than the page size counts as the last page. With a page size of 10, a
            // page of 7 turns pull-to-load off, while a page of 10 or a null page leaves it on.
            if (doctors != null && doctors.size() < SearchDoctorActivity.getPageSize(activity)) {
            	SearchDoctorActivity.getDoctorList(activity).setPullLoadEnable(false);
            }
            else {
            	SearchDoctorActivity.getDoctorList(activity).setPullLoadEnable(true);
            }
    	}
    	else {
    		SearchDoctorActivity.getDoctorList(activity).setVisibility(View.GONE);
    		SearchDoctorActivity.getNoResultLayout(activity).setVisibility(View.VISIBLE);
    		// Builds the no-result text around the keyword and highlights that keyword inside it.
    		SearchDoctorActivity.getNoResultText(activity).setText(StringUtils.highlightKeyword("没找到“" + SearchDoctorActivity.getKeyword(activity) + "”相关结果", SearchDoctorActivity.getKeyword(activity)));
    	}
	    	
		SearchDoctorActivity.finishListLoading(activity);
    }
	
}
