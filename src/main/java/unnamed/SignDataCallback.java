/*
 * Turns one sign-in data object into screen state in a fixed order: credits, status and cell
 * position, prize texts and grid, exchange list, new-task icon, then the sign button. Every key is
 * optional: missing ones fall back to "0" or 0, or leave the current lists as they are.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.model.ex.IntegralTaskEx;
import com.cyvodex.ruyi.patient.ui.activitys.account.integral.IntegralSignActivity;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Fills IntegralSignActivity from the result of patientIntegral_getSignInData.action:
 * "ruyiCount" (the user's credits), "signCount" (days signed in the current run of seven),
 * "signStatus" ("0" today can be signed, "1" today is signed), optionally "signValues" (the seven
 * day prizes), "taskList" (the exchange items) and "newFlag" ("1" marks new tasks).
 */
public class SignDataCallback {

	final IntegralSignActivity activity;

	public SignDataCallback(IntegralSignActivity activity) {
		this.activity = activity;
	}

	public void onSignData(JSONObject result) {
		IntegralSignActivity.setRuyiCount(activity, result.optString("ruyiCount", "0"));

		// Any value other than "1", including a missing one, is treated as "0".
		String status = "1".equals(result.optString("signStatus")) ? "1" : "0";
		int signCount = result.optInt("signCount");
		int signedCount;
		int position;
		if ("1".equals(status)) {
			// Today is among the signed days, so today's cell is the last signed one.
			signedCount = Math.min(Math.max(signCount, 1), 7);
			position = signedCount - 1;
		} else {
			// A finished run of seven starts again at the first cell.
			signedCount = signCount % 7;
			position = signedCount;
		}
		IntegralSignActivity.setSignStatus(activity, status);
		IntegralSignActivity.setSignPosition(activity, position);

		JSONArray values = result.optJSONArray("signValues");
		List<String> signValues = IntegralSignActivity.getSignValues(activity);
		// Prizes are copied only when the server sends exactly as many as the list holds;
		// otherwise the existing texts stay.
		if (values != null && values.length() == signValues.size()) {
			for (int i = 0; i < values.length(); i++) {
				signValues.set(i, values.optString(i));
			}
		}
		SignGridAdapter signAdapter = IntegralSignActivity.getSignAdapter(activity);
		signAdapter.setSignedCount(signedCount);
		signAdapter.setSignStatus(status);
		signAdapter.notifyDataSetChanged();

		JSONArray tasks = result.optJSONArray("taskList");
		if (tasks != null) {
			List<IntegralTaskEx> parsed = GsonUtil.createDefaultGson().fromJson(tasks.toString(),
					new TypeToken<List<IntegralTaskEx>>() {
					}.getType());
			List<IntegralTaskEx> taskList = IntegralSignActivity.getTaskList(activity);
			// The list is cleared and refilled in place rather than swapped, so anything holding
			// this list sees the new tasks. An absent taskList keeps the old ones.
			taskList.clear();
			if (parsed != null) {
				taskList.addAll(parsed);
			}
			IntegralSignActivity.getExchangeAdapter(activity).notifyDataSetChanged();
		}

		IntegralSignActivity.getNewIcon(activity).setVisibility(
				"1".equals(result.optString("newFlag")) ? View.VISIBLE : View.GONE);
		IntegralSignActivity.getSignButton(activity).setEnabled("0".equals(status));
	}
}
