/*
 * Loads exam choices: parseResponse stores the parsed exam array on CheckSubListActivity. It then
 * copies into the activity's selected list each exam whose unit is "1" and whose id is not among
 * the earlier selections. onSuccess binds a new ExamAdapter over the full exam list. Earlier
 * selections are kept, and the copies hold only id and unit.
 */
package unnamed;

import com.cyvodex.ruyi.model.Exam;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CheckSubListActivity;
import com.google.gson.Gson;

import org.json.JSONException;

public class CheckSubListCallback extends HttpHelper.DefaultCallback {
    final CheckSubListActivity activity;
    /**
     * Size of the selected list before this response's exams are merged; only that many entries
     * are searched for a matching id.
     */
    int examCount = 0;

    public CheckSubListCallback(final CheckSubListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(final String response) throws JSONException {
        final Gson gson = GsonUtil.createDefaultGson();
        CheckSubListActivity.setExams(activity, gson.fromJson(response,
                new ExamListTypeToken2(this).getType()));

        // A null exam list skips the merge.
        if (CheckSubListActivity.getExams(activity) != null) {
            // Taken once, so exams added in this pass are not compared with each other: with 2
            // earlier selections and two new marked exams sharing an id, both are appended.
            examCount = CheckSubListActivity.getSelectedExams(activity).size();

            for (int i = 0; i < CheckSubListActivity.getExams(activity).size(); i++) {
                if ("1".equals((CheckSubListActivity.getExams(activity).get(i).getUnit()))) {// 已经选中
                    if (CheckSubListActivity.getSelectedExams(activity).size() > 0) {
                        boolean exits = false;
                        for (int j = 0; j < examCount; j++) {
                            if (CheckSubListActivity.getExams(activity).get(i).getId()
                                    == CheckSubListActivity.getSelectedExams(activity)
                                    .get(j).getId()) {
                                exits = true;
                            }
                        }
                        if (!exits) {
                            // Only id and unit are copied into a new Exam, so the selection does
                            // not share objects with the displayed list.
                            Exam exam = new Exam();
                            exam.setId(CheckSubListActivity.getExams(activity).get(i)
                                    .getId());
                            exam.setUnit(CheckSubListActivity.getExams(activity).get(i)
                                    .getUnit());
                            CheckSubListActivity.getSelectedExams(activity).add(exam);
                        }

                    } else {
                        Exam exam = new Exam();
                        exam.setId(CheckSubListActivity.getExams(activity).get(i).getId());
                        exam.setUnit(CheckSubListActivity.getExams(activity).get(i)
                                .getUnit());
                        CheckSubListActivity.getSelectedExams(activity).add(exam);
                    }
                }
            }
        }
    }

    @Override
    public void onSuccess(String response) {

        CheckSubListActivity.setExamAdapter(activity, activity.new ExamAdapter(activity, CheckSubListActivity
                .getExams(activity)));
        CheckSubListActivity.getSubListView(activity).setAdapter(CheckSubListActivity.getExamAdapter(activity));

        CheckSubListActivity.getExamAdapter(activity).notifyDataSetChanged();

    }

}
