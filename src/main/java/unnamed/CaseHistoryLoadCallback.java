/*
 * Fetches one case history and its disease courses for the case history screen. parseResponse
 * stores both parsed values on the activity, and onSuccess reads them back, fills the header views
 * and binds the course list. Unlike the basic-info loader, this one always binds the list, using
 * an empty list when none came back.
 */
package unnamed;

import com.cyvodex.ruyi.model.CaseHistory;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CaseHistoryLoadCallback extends HttpHelper.DefaultCallback {
	final CaseHistoryActivity activity;

	public CaseHistoryLoadCallback(CaseHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void parseResponse(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		Gson gson = GsonUtil.createDefaultGson();
		CaseHistoryActivity.setCaseHistory(activity, gson.fromJson(
				json.optString("caseHistory"), CaseHistory.class));
		CaseHistoryActivity.setDiseaseCourseItems(activity, gson.fromJson(
				json.optString("diseaseCourseItems"),
				new DiseaseCourseListTypeToken(this).getType()));
	}

	@Override
	public void onSuccess(String response) {
		if (CaseHistoryActivity.getCaseHistory(activity) != null) {
			// The title is the record's name followed by 资料 ("record"). The avatar is loaded from
			// the record's icon URL.
			activity.setTitleText(CaseHistoryActivity.getCaseHistory(activity).getName() + "资料");
			PhotoPicker.display(CaseHistoryActivity.getAvatarView(activity),
					CaseHistoryActivity.getCaseHistory(activity).getIconUrl());
			CaseHistoryActivity.getNameView(activity).setText(CaseHistoryActivity.getCaseHistory(activity).getName());
			CaseHistoryActivity.getGenderView(activity).setText(CaseHistoryActivity.getCaseHistory(activity).getGender());
			// The age text is set only when a birthday exists. Otherwise the age view keeps its
			// earlier text. The creation date is formatted without such a check.
			if (CaseHistoryActivity.getCaseHistory(activity).getBirthday() != null) {
				CaseHistoryActivity.getAgeView(activity).setText(
						DateUtils.getAge(CaseHistoryActivity.getCaseHistory(activity).getBirthday()) + "岁");
			}
			CaseHistoryActivity.getCreateTimeView(activity).setText(
					DateUtils.formatDate(CaseHistoryActivity.getCaseHistory(activity).getFirstDate()));
			CaseHistoryActivity.getDescriptionView(activity).setText(
					CaseHistoryActivity.getCaseHistory(activity).getDescription());
			CaseHistoryActivity.getDiseaseView(activity).setText(
					CaseHistoryActivity.getCaseHistory(activity).getResult());
		}
		// A missing list is replaced by an empty ArrayList, so the adapter and later
		// position-based deletes always have a list object to work on.
		if (CaseHistoryActivity.getDiseaseCourseItems(activity) == null) {
			CaseHistoryActivity.setDiseaseCourseItems(activity, new ArrayList());
		}
		// Each successful load builds a new adapter over the activity's current list and attaches
		// it to the list view.
		CaseHistoryActivity.setDiseaseCourseAdapter(activity,
				new DiseaseCourseAdapter(activity, CaseHistoryActivity.getDiseaseCourseItems(activity)));
		CaseHistoryActivity.getListView(activity).setAdapter(CaseHistoryActivity.getDiseaseCourseAdapter(activity));
		CaseHistoryActivity.getDiseaseCourseAdapter(activity).notifyDataSetChanged();
	}

}
