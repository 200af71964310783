/*
 * Handles the donation-detail reply. It keeps the applyList parsed with Gson only when the message
 * is OK and a result object exists. onSuccess then copies that list into the one the activity
 * already shows. Changing the contents in place, rather than swapping the list, keeps the seeker
 * adapter bound to the same list object.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.MedicineApplyEx;
import com.cyvodex.ruyi.patient.ui.activitys.community.DrugDonationReleaseSuccessActivity;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 回应 patientMedicine_getMyDonationDetail（applyListOnly=1，前 3 位）：求助者列表改动后，发布成功页重新
 * 填入 result.applyList。
 */
public class ApplyCallback extends HttpHelper.DefaultCallback {
	final DrugDonationReleaseSuccessActivity activity;
	/**
	 * Stays null unless parseResponse saw an OK reply with a result, and a null value here makes
	 * onSuccess do nothing.
	 */
	private List<MedicineApplyEx> applies;

	public ApplyCallback(DrugDonationReleaseSuccessActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject object = new JSONObject(response);
		JSONObject result = object.optJSONObject("result");
		if ("OK".equals(object.optString("message")) && result != null) {
			// optString gives an empty string when applyList is missing, and Gson returns null for
			// empty input, so applies stays null in that case.
			applies = GsonUtil.createDefaultGson().fromJson(result.optString("applyList"),
					new TypeToken<ArrayList<MedicineApplyEx>>() {}.getType());
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(String response) {
		// The list is the one the seeker adapter shows; it is null only when the screen was opened
		// without an "applyList" extra.
		List<MedicineApplyEx> shown = DrugDonationReleaseSuccessActivity.getApplies(activity);
		if (applies == null || shown == null) {
			return;
		}
		shown.clear();
		shown.addAll(applies);
		activity.seekerAdapter.notifyDataSetChanged();
	}
}
