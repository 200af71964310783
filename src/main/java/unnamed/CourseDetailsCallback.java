/*
 * Loads one course entry. parseResponse takes its content text into the activity and keeps its
 * diseaseImage list. onSuccess shows the text, adds each non-empty image URL as a picUrl map to
 * the activity's image data, binds an ExamGridAdapter to the grid and reveals the detail layout.
 * Responses of two characters or fewer, such as {} or [], count as empty: parsing then shows a
 * short toast and onSuccess does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.CourseDetailsItem;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryCourseDetailsActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailsCallback extends HttpHelper.DefaultCallback {
    final CaseHistoryCourseDetailsActivity activity;
    /**
     * Filled by parseResponse and read by onSuccess; stays null when the response was empty or
     * held no diseaseImage.
     */
    List<CourseDetailsItem> courseDetailItems;

    public CourseDetailsCallback(final CaseHistoryCourseDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(final String response) throws JSONException {
        if (response.length() > 2) {
            JSONObject object = new JSONObject(response);
            final Gson gson = GsonUtil.createDefaultGson();
            // The content field is stored through setSelectedImage and later shown as the detail
            // text view's text.
            CaseHistoryCourseDetailsActivity.setSelectedImage(activity, object.optString("content"));
            courseDetailItems = gson.fromJson(object.optString("diseaseImage"),
                    new CourseDetailItemsTypeToken(this).getType());
        } else {
            activity.showShortToast(R.string.CaseHistoryCourseDetailsActivity001);
        }
    }

    @Override
    public void onSuccess(String response) {
        if (response.length() > 2) {
            TextView tv = (TextView) activity.findViewById(R.id.course_item_detail_tv);
            tv.setText(CaseHistoryCourseDetailsActivity.getSelectedImage(activity));
            // len is 0 for a null list, so no images are added.
            for (int i = 0, len = courseDetailItems == null ? 0 : courseDetailItems.size(); i < len; ++i) {
                CourseDetailsItem item = courseDetailItems.get(i);
                // Items without an image URL are skipped; three items with one empty URL give two
                // grid entries.
                if (!StringUtils.isEmpty(item.getImgUrl())) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("picUrl", item.getImgUrl());
                    // Maps are appended to whatever the activity's image data already holds, not
                    // replacing it.
                    CaseHistoryCourseDetailsActivity.getImageData(activity).add(map);
                }
            }
            CaseHistoryCourseDetailsActivity.setImageAdapter(activity, new ExamGridAdapter(
                    CaseHistoryCourseDetailsActivity.getActivityContext(activity), CaseHistoryCourseDetailsActivity.getImageData(activity)));
            CaseHistoryCourseDetailsActivity.getImageGridView(activity).setAdapter(CaseHistoryCourseDetailsActivity.getImageAdapter(activity));
            View inspectionItemDetailLL = activity.findViewById(R.id.inspection_item_detail_ll);
            // Only an INVISIBLE layout is switched to VISIBLE; a GONE layout stays hidden.
            if (inspectionItemDetailLL.getVisibility() == View.INVISIBLE) {
                inspectionItemDetailLL.setVisibility(View.VISIBLE);
            }
        }
    }

}
