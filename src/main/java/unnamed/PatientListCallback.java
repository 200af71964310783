/*
 * Two-step callback. parseResponse keeps the message, its text and the parsed patients in fields,
 * and onSuccess uses them to toast or append.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.MoreRecomendPatientActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of "homepageV2_getRecPatientData.action": the recommended patients ("patients" in
 * "result") are appended to the screen's list.
 */
public class PatientListCallback extends HttpHelper.DefaultCallback {

	final MoreRecomendPatientActivity activity;

	String message;
	String messageContent;
	List<ContactEx> patients;

	public PatientListCallback(MoreRecomendPatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void parseResponse(String rawResult) throws JSONException {
		JSONObject json = new JSONObject(rawResult);
		message = json.optString("message");
		messageContent = json.optString("messageContent");
		// The message check ignores case, so "ok" also counts as success.
		if ("OK".equalsIgnoreCase(message)) {
			// getJSONObject throws JSONException when an OK reply lacks "result".
			JSONObject result = json.getJSONObject("result");
			// A missing "patients" array becomes the text "null", which Gson parses to null, so
			// onSuccess shows the empty-list toast.
			patients = GsonUtil.createDefaultGson().fromJson(String.valueOf(result.optJSONArray("patients")),
					new ContactListTypeToken(this).getType());
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(String rawResult) {
		// Any message other than OK shows the server's messageContent and leaves the list
		// unchanged.
		if (!"OK".equalsIgnoreCase(message)) {
			activity.showShortToast(messageContent);
			return;
		}
		if (patients == null || patients.isEmpty()) {
			activity.showShortToast("暂无推荐患友");
		} else {
			MoreRecomendPatientActivity.getPatientList(activity).addAll(patients);
		}
		// Notified also for an empty reply, since a refresh has cleared the list before the request.
		MoreRecomendPatientActivity.getPatientAdapter(activity).notifyDataSetChanged();
	}
}
