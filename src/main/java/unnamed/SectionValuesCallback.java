/*
 * HTTP callback in two steps. parseResponse reads the 科室 field of the answer as a JSON list of
 * CodeName. onSuccess then stores the raw answer on the activity, appends a row map per department
 * to its section data and opens the selector.
 */
package unnamed;

import com.cyvodex.ruyi.model.CodeName;
import com.cyvodex.ruyi.patient.ui.activitys.saildrug.DrugDonationSubSailActivity;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * Loads the department list ("科室" of codeName_getValues) for the sell form, keeps the raw answer
 * on the activity and fills its left-hand selector with one unchecked row per department before
 * opening the selector, as FreeclinicsSectionsCallback does for the free clinic form.
 */
public class SectionValuesCallback extends HttpHelper.DefaultCallback {

	final DrugDonationSubSailActivity activity;
	/**
	 * Null when the field is missing or parses to null; no rows are added then, but the selector
	 * still opens.
	 */
	private List<CodeName> sections;

	public SectionValuesCallback(DrugDonationSubSailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void parseResponse(String rawResult) throws JSONException {
		JSONObject jsonObject = new JSONObject(rawResult);
		sections = GsonUtil.createDefaultGson().fromJson(jsonObject.optString("科室"),
				new TypeToken<List<CodeName>>() {}.getType());
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(String rawResult) {
		DrugDonationSubSailActivity.setSectionContent(activity, rawResult);
		if (sections != null) {
			for (CodeName section : sections) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				// Each row maps leftSections to the department name and checked to false.
				map.put("leftSections", section.getName());
				map.put("checked", false);
				DrugDonationSubSailActivity.getSectionData(activity).add(map);
			}
		}
		// Opened only after the rows are in place.
		DrugDonationSubSailActivity.startSectionSelector(activity);
	}
}
