/*
 * Loads one case history record and its disease course list for the basic-info screen, then shows
 * them. parseResponse stores both parsed values on the activity through its static setters, and
 * onSuccess reads them back through the getters, so parseResponse must run first. onSuccess sets
 * the title, fills the text fields and builds the course adapter. The two listeners attached to
 * that adapter keep a reference to this callback and reach the screen through its activity field.
 */
package unnamed;

import com.cyvodex.ruyi.model.CaseHistory;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryBasicInfoActivity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicInfoLoadCallback extends HttpHelper.DefaultCallback {
    final CaseHistoryBasicInfoActivity activity;

    public BasicInfoLoadCallback(CaseHistoryBasicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        Gson gson = GsonUtil.createDefaultGson();
        // optString returns an empty string when a key is missing, and Gson turns empty input into
        // null; onSuccess checks for that null.
        CaseHistoryBasicInfoActivity.setCaseHistory(activity, gson.fromJson(
                json.optString("caseHistory"), CaseHistory.class));
        CaseHistoryBasicInfoActivity.setDiseaseCourseItems(activity, gson.fromJson(
                json.optString("diseaseCourseItems"),
                new BasicInfoCourseListTypeToken(this).getType()));
    }

    @Override
    public void onSuccess(String response) {
        if (CaseHistoryBasicInfoActivity.getCaseHistory(activity) != null) {
            // An empty name counts as a fresh record. Only the title becomes 新建资料 ("new record"),
            // and the detail fields are left as they are.
            if (StringUtils.isEmpty(CaseHistoryBasicInfoActivity.getCaseHistory(activity).getName())) {
                activity.setTitleText("新建资料");
            } else {
                if (StringUtils.isEmpty(CaseHistoryBasicInfoActivity.getCaseHistory(activity).getName())) {
                    activity.setTitleText("匿名的资料");
                } else {
                    // The title is the name followed by 的资料, for example "Li的资料" ("Li's record").
                    activity.setTitleText(CaseHistoryBasicInfoActivity.getCaseHistory(activity).getName() + "的资料");
                }
                CaseHistoryBasicInfoActivity.getNameView(activity).setText(CaseHistoryBasicInfoActivity.getCaseHistory(activity).getName());
                CaseHistoryBasicInfoActivity.getGenderView(activity).setText(CaseHistoryBasicInfoActivity.getCaseHistory(activity).getGender());
                // The tag holds only the formatted date. The visible text adds the age in
                // full-width parentheses, for example the date followed by （30岁）.
                CaseHistoryBasicInfoActivity.getBirthdayView(activity).setTag(DateUtils.formatDate(CaseHistoryBasicInfoActivity.getCaseHistory(activity)
                    .getBirthday()));
                CaseHistoryBasicInfoActivity.getBirthdayView(activity).setText(DateUtils.formatDate(CaseHistoryBasicInfoActivity.getCaseHistory(activity)
                    .getBirthday()) + "（" + DateUtils.getAge(CaseHistoryBasicInfoActivity.getCaseHistory(activity)
                    .getBirthday()) + "岁）");
                CaseHistoryBasicInfoActivity.getDescriptionView(activity).setText(CaseHistoryBasicInfoActivity.getCaseHistory(activity).getDescription());
                CaseHistoryBasicInfoActivity.getDiagnosisView(activity).setText(CaseHistoryBasicInfoActivity.getCaseHistory(activity).getResult());
            }
        } else {
            activity.setTitleText("新建资料");
        }

        // The adapter is built only when a list was parsed. With no list, the list view keeps
        // whatever adapter it already had.
        if (CaseHistoryBasicInfoActivity.getDiseaseCourseItems(activity) != null) {
            CaseHistoryBasicInfoActivity.setCourseAdapter(activity, new DiseaseCourseAdapter(activity,
                CaseHistoryBasicInfoActivity.getDiseaseCourseItems(activity)));
            // The row matching the record's userId is marked as selected, but only when a case
            // history was parsed.
            if (CaseHistoryBasicInfoActivity.getCaseHistory(activity) != null) {
                CaseHistoryBasicInfoActivity.getCourseAdapter(activity).setSelectedId(CaseHistoryBasicInfoActivity.getCaseHistory(activity).getUserId());
            }
            CaseHistoryBasicInfoActivity.getCourseListView(activity).setAdapter(CaseHistoryBasicInfoActivity.getCourseAdapter(activity));
            // Both listeners receive this callback, not the activity, and read the activity from
            // its field. The adapter must already be stored on the activity before they run.
            CaseHistoryBasicInfoActivity.getCourseAdapter(activity).setImageClickListener(new DiseaseCourseActionListener(this));
            CaseHistoryBasicInfoActivity.getCourseAdapter(activity).setActionListener(new DiseaseCourseOperationListener(this));
            //更新
            CaseHistoryBasicInfoActivity.getCourseAdapter(activity).notifyDataSetChanged();
        }

    }
}
