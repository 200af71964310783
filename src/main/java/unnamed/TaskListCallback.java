/*
 * Parses the credit-task reply in parseResponse and keeps the JSON, then in onSuccess checks
 * message and rebuilds the activity's task list. The list is emptied and refilled in place, and
 * the adapter is told to redraw.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.IntegralTaskEx;
import com.cyvodex.ruyi.patient.ui.activitys.account.integral.IntegralTaskActivity;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Reply to patientIntegral_getTask.action: the credit tasks in result "taskList" replace the ones
 * shown; anything but "OK" shows messageContent.
 */
public class TaskListCallback extends HttpHelper.DefaultCallback {

	final IntegralTaskActivity activity;

	JSONObject json;

	public TaskListCallback(IntegralTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void parseResponse(String result) throws JSONException {
		// Only the parsed object is kept here; onSuccess reads it, so the two must run in that
		// order.
		json = new JSONObject(result);
	}

	@Override
	public void onSuccess(String result) {
		// The comparison ignores case, so "ok" also counts as success.
		if (!"OK".equalsIgnoreCase(json.optString("message"))) {
			activity.showShortToast(json.optString("messageContent"));
			return;
		}
		JSONObject data = json.optJSONObject("result");
		// A missing result or taskList gives null, and the shown list is then simply cleared.
		JSONArray array = data == null ? null : data.optJSONArray("taskList");
		// A TypeToken carries the generic List<IntegralTaskEx> type to Gson, which a plain class
		// literal cannot.
		List<IntegralTaskEx> loaded = array == null ? null : GsonUtil.createDefaultGson().<List<IntegralTaskEx>>fromJson(
				array.toString(), new TypeToken<List<IntegralTaskEx>>() {
				}.getType());
		// The activity's own list is changed instead of replaced, so the adapter redraws the new
		// contents.
		List<IntegralTaskEx> tasks = IntegralTaskActivity.getTasks(activity);
		tasks.clear();
		if (loaded != null) {
			tasks.addAll(loaded);
		}
		IntegralTaskActivity.getTaskAdapter(activity).notifyDataSetChanged();
	}
}
