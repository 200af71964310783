/*
 * Handles the reply to a credit-history page request for RuyiCreditsActivity. parseResponse keeps
 * the parsed JSON in a field that onSuccess then reads, so the two must run in that order. On
 * success the total and the rows update the screen; failure and every success path end the list's
 * loading state.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.IntegralDetailData;
import com.cyvodex.ruyi.patient.domain.CreditsDetail;
import com.cyvodex.ruyi.patient.ui.activitys.account.integral.RuyiCreditsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Reply to patientIntegral_getDetail.action: result "totalIntegral" is the user's credits and
 * result "list" one page (10 rows) of the history. Page 1 replaces the rows, later pages add to
 * them; a full page lets the list load more. The list's loading state ends in every case.
 */
public class IntegralDetailCallback extends HttpHelper.DefaultCallback {

	final RuyiCreditsActivity activity;

	JSONObject json;

	public IntegralDetailCallback(RuyiCreditsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleFailure(Throwable error, String content) {
		// Returning false leaves any default failure handling in the base class to run.
		RuyiCreditsActivity.finishLoad(activity);
		return false;
	}

	@Override
	public void parseResponse(String result) throws JSONException {
		json = new JSONObject(result);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(String result) {
		try {
			JSONObject data = json.optJSONObject("result");
			// A reply whose message is not "OK" (case ignored), or that has no result object, only
			// shows messageContent. The finally still ends the loading state.
			if (!"OK".equalsIgnoreCase(json.optString("message")) || data == null) {
				activity.showShortToast(json.optString("messageContent"));
				return;
			}
			activity.creditsCountView.setText(data.optString("totalIntegral", "0"));
			// The result object is turned back into text and parsed by Gson into CreditsDetail to
			// get the typed list.
			CreditsDetail detail = GsonUtil.createDefaultGson().fromJson(data.toString(), CreditsDetail.class);
			List<IntegralDetailData> page = detail.getList();
			List<IntegralDetailData> details = RuyiCreditsActivity.getIntegralDetails(activity);
			// Page 1 means a fresh load, so old rows go first and a pull-to-refresh does not
			// duplicate them.
			if (RuyiCreditsActivity.getPageNum(activity) == 1) {
				details.clear();
			}
			if (page != null) {
				details.addAll(page);
			}
			RuyiCreditsActivity.getAdapter(activity).notifyDataSetChanged();
			// Exactly 10 rows suggests more pages remain: e.g. 10 rows keeps load-more on, while 7
			// rows or a null list turns it off.
			RuyiCreditsActivity.getDetailListView(activity).setPullLoadEnable(page != null && page.size() == 10);
		} finally {
			RuyiCreditsActivity.finishLoad(activity);
		}
	}
}
