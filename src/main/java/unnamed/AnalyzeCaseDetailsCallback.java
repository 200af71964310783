/*
 * Handles the reply for one inspection item's details: parseResponse reads the exam report, its
 * exams and a list of picture URLs, and onSuccess shows them on the details screen. examReport and
 * exams carry data from parseResponse to onSuccess, so parseResponse has to run first. Picture
 * URLs go straight into the activity's shared data list, which the grid adapter also displays.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Exam;
import com.cyvodex.ruyi.model.ExamReport;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.AnalyzeCaseDetailsActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理服务器返回结果
 * 
 */
public class AnalyzeCaseDetailsCallback extends HttpHelper.DefaultCallback {
    /**
     * Set by parseResponse and read by onSuccess; both stay unset when the body is two characters
     * or shorter, and onSuccess then skips them.
     */
    ExamReport examReport;
    List<Exam> exams; 

    public AnalyzeCaseDetailsCallback(
            AnalyzeCaseDetailsActivity analyzecasedetailsactivity) {
        super();
        activity = analyzecasedetailsactivity;
    }

    @Override
    public void parseResponse(String result) throws JSONException {

        if (result.length() > 2) {
            // The body is one JSON object; examReport and exams are each read out as strings and
            // parsed a second time by Gson.
            JSONObject jsonObject = new JSONObject(result);
            Gson gson = GsonUtil.createDefaultGson();
            examReport = gson.fromJson(
                    jsonObject.optString("examReport"), ExamReport.class);
            exams = gson.fromJson(jsonObject.optString("exams"),
                    new ExamListTypeToken(this).getType());
            // A missing "imgUrl" leaves picArray null.
            String imgUrl = jsonObject.optString("imgUrl");
            // imgUrl is itself a JSON array written as a string, so it is parsed again here.
            JSONArray picArray = imgUrl.length() == 0 ? null : new JSONArray(imgUrl);
            if (picArray != null && picArray.length() != 0) {
                for (int i = 0; i < picArray.length(); ++i) {
                    HashMap<String, String> mp = new HashMap<String, String>();
                    // Each element is cast to String and appended as a one-entry map under
                    // "picUrl", so the list grows across replies instead of being replaced; for
                    // example ["a.jpg","b.jpg"] adds two maps.
                    mp.put("picUrl", (String) picArray.opt(i));
                    AnalyzeCaseDetailsActivity.getDataList(activity).add(mp);
                }
            }
        } else {
            activity.showShortToast(R.string.AnalyzeCaseDetailsActivity002);
            // For an empty reply decrementPageNum is called on the activity along with the toast.
            AnalyzeCaseDetailsActivity.decrementPageNum(activity);
        }
    }

    @Override
    public void onSuccess(String arg0) {
        if (arg0.length() > 2) {
            TextView textView = (TextView) activity
                    .findViewById(R.id.inspection_post_time);
            textView.setText(DateUtils.formatDate(examReport.getPostTime()));
            // A fresh ExamAdapter is built and set on every non-empty reply, replacing the
            // previous one.
            AnalyzeCaseDetailsActivity.setAdapter(activity, new ExamAdapter(
                    AnalyzeCaseDetailsActivity.getContext(activity), exams));
            AnalyzeCaseDetailsActivity.getDetailListView(activity).setAdapter(
                    AnalyzeCaseDetailsActivity.getAdapter(activity));
            // The grid adapter is created once, on the first reply that leaves pictures in the
            // data list; later replies only notify it, since it wraps the same list parseResponse
            // appends to.
            if (AnalyzeCaseDetailsActivity.getGridAdapter(activity) == null
                    && AnalyzeCaseDetailsActivity.getDataList(activity).size() != 0) {
                AnalyzeCaseDetailsActivity.setGridAdapter(activity, new ExamGridAdapter(
                        AnalyzeCaseDetailsActivity.getActivityContext(activity),
                        AnalyzeCaseDetailsActivity.getDataList(activity)));
                AnalyzeCaseDetailsActivity.getGridView(activity).setAdapter(
                        AnalyzeCaseDetailsActivity.getGridAdapter(activity));
            } else if (AnalyzeCaseDetailsActivity.getGridAdapter(activity) != null) {
                AnalyzeCaseDetailsActivity.getGridAdapter(activity).notifyDataSetChanged();
            }
            View llView = activity
                    .findViewById(R.id.inspection_item_detail_ll);
            // Only an INVISIBLE details layout is revealed; one that is GONE is left as it is.
            if (llView.getVisibility() == View.INVISIBLE) {
                llView.setVisibility(View.VISIBLE);
            }
        }
    }

    final AnalyzeCaseDetailsActivity activity;

}
