/*
 * Loads a page of followed doctors into MyFocusDoctorActivity. parseResponse decodes
 * result.doctors with Gson, replaces the list on page 1 or appends on later pages, sets
 * pull-to-load-more and refreshes the adapter; any message other than ok leaves the list
 * unchanged. onSuccess and handleFailure both call the activity's refreshList, so it runs whether
 * or not the request succeeds.
 */
package unnamed;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.patient.ui.activitys.account.MyFocusDoctorActivity;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FocusDoctorListCallback extends HttpHelper.DefaultCallback {

	final MyFocusDoctorActivity activity;
	
	
	
	public FocusDoctorListCallback(MyFocusDoctorActivity activity) {
		this.activity = activity;
	}



	@Override
	public boolean handleFailure(Throwable error, String content) {
		MyFocusDoctorActivity.refreshList(activity);
		error.printStackTrace();
		return super.handleFailure(error, content);
	}



	@Override
	public void parseResponse(String data) throws JSONException {
		JSONObject json = new JSONObject(data);
		String message = json.getString("message");
		// The check ignores case, so "OK" and "ok" both pass; getString throws when the message
		// key is missing.
		if (message.equalsIgnoreCase("ok")) {
			JSONObject resultObj = json.getJSONObject("result");
			JSONArray resultArry = resultObj.getJSONArray("doctors");
			Gson gson = GsonUtil.createDefaultGson();
			List<Doctor> doctors = gson.fromJson(resultArry.toString(),
					new DoctorListTypeToken2(FocusDoctorListCallback.this).getType());
			if (MyFocusDoctorActivity.getPageNum(activity) == 1) {
				MyFocusDoctorActivity.getDoctorList(activity).clear();
			}
			// A page of 10 or more doctors keeps load-more on. A page of, say, 7 turns it off, so
			// no further page is requested by pulling.
			if (doctors.size() >= 10) {
				MyFocusDoctorActivity.getListView(activity).setPullLoadEnable(true);
			} else {
				MyFocusDoctorActivity.getListView(activity).setPullLoadEnable(false);
			}
			MyFocusDoctorActivity.getDoctorList(activity).addAll(doctors);
			MyFocusDoctorActivity.getAdapter(activity).notifyDataSetChanged();
		} else if (message.equalsIgnoreCase("err")) {
			
		}
	}



	@Override
	public void onSuccess(String data) {
		MyFocusDoctorActivity.refreshList(activity);
	}

}
