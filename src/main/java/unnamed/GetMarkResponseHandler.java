/*
 * Loads the user's saved labels into SelectLabelActivity. parseResponse only keeps the parsed
 * reply, and onSuccess does the work. It refills the activity's selected list and reference list
 * in place with the same marks, then redraws the tags, the empty warning and the list.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.MarkDataEx;
import com.cyvodex.ruyi.patient.ui.activitys.account.SelectLabelActivity;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Reply to patientMark_getMark.action: the user's saved labels (result "marks") become the picked
 * labels and the reference copy that later changes are compared with.
 */
public class GetMarkResponseHandler extends HttpHelper.DefaultCallback {

	final SelectLabelActivity activity;

	/**
	 * Set by parseResponse; onSuccess reads it without a null check, so it needs a parsed reply
	 * first.
	 */
	JSONObject json;

	public GetMarkResponseHandler(SelectLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void parseResponse(String result) throws JSONException {
		json = new JSONObject(result);
	}

	@Override
	public void onSuccess(String result) {
		// Status is compared ignoring case; on failure both lists keep their old contents.
		if (!"OK".equalsIgnoreCase(json.optString("message"))) {
			activity.showShortToast(json.optString("messageContent"));
			return;
		}
		JSONObject data = json.optJSONObject("result");
		// A missing result or marks array gives null, and both lists are then emptied.
		JSONArray array = data == null ? null : data.optJSONArray("marks");
		List<MarkDataEx> marks = array == null ? null : GsonUtil.createDefaultGson().<List<MarkDataEx>>fromJson(
				array.toString(), new TypeToken<List<MarkDataEx>>() {
				}.getType());
		List<MarkDataEx> selected = SelectLabelActivity.getSelectData(activity);
		List<MarkDataEx> reference = SelectLabelActivity.getSavedSelectData(activity);
		// The lists are cleared in place because they belong to the activity, which keeps reading
		// the same list objects.
		selected.clear();
		reference.clear();
		if (marks != null) {
			// The two lists are separate, so adding or removing picks leaves the reference
			// unchanged, but both hold the same MarkDataEx objects, so a change to one mark shows
			// in both.
			selected.addAll(marks);
			reference.addAll(marks);
		}
		// The tags, warning and list are redrawn only after both lists are filled.
		SelectLabelActivity.renderSelectedTagsFor(activity);
		SelectLabelActivity.refreshEmptyWarningFor(activity);
		SelectLabelActivity.refreshListFor(activity, SelectLabelActivity.getClassUserTv(activity));
	}
}
