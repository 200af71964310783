/*
 * Parsing and display are split. parseResponse stores message, messageContent and the doctors
 * array in fields, and onSuccess then applies them to ChooseDoctorAskActivity's list, adapter and
 * pull-to-load view. The activity's page number decides whether the list is replaced or appended
 * to.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChooseDoctorAskActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to doctorV2_searchByKey: one page of doctors (result.doctors). Page 1 replaces the list,
 * later pages are appended; a full page leaves load-more on.
 */
public class DoctorSearchCallback extends HttpHelper.DefaultCallback {
	final ChooseDoctorAskActivity activity;
	String message;
	String messageContent;
	ArrayList<Doctor> doctors;

	public DoctorSearchCallback(ChooseDoctorAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		message = json.optString("message");
		messageContent = json.optString("messageContent");
		// When result is missing, doctors stays null. An OK reply for page 1 then empties the list
		// and turns load-more off.
		JSONObject result = json.optJSONObject("result");
		if (result != null) {
			// String.valueOf turns a missing array into the text null, which Gson reads as a null
			// list instead of throwing.
			doctors = GsonUtil.createDefaultGson().fromJson(String.valueOf(result.optJSONArray("doctors")),
					new DoctorListTypeToken5(this).getType());
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(String response) {
		// Any message other than OK, compared without regard to case, stops here and leaves the
		// list as it was. The server's text is shown only when it is present.
		if (!"OK".equalsIgnoreCase(message)) {
			if (!TextUtils.isEmpty(messageContent)) {
				activity.showShortToast(messageContent);
			}
			return;
		}
		if (ChooseDoctorAskActivity.getPageNum(activity) == 1) {
			ChooseDoctorAskActivity.getDoctorList(activity).clear();
		}
		if (doctors != null) {
			ChooseDoctorAskActivity.getDoctorList(activity).addAll(doctors);
		}
		// Example: with a page size of 10, a reply of 10 doctors keeps load-more on, while 7 or
		// none turn it off.
		ChooseDoctorAskActivity.getDoctorAdapter(activity).notifyDataSetChanged();
		// 不足一页时关闭加载更多
		ChooseDoctorAskActivity.getDoctorListView(activity).setPullLoadEnable(
				doctors != null && doctors.size() >= ChooseDoctorAskActivity.getPageSize(activity));
	}
}
