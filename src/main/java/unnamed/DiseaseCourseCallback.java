/*
 * Loads a disease course and its images. parseResponse stores the diseaseCourse object on
 * DiseaseCourseActivity and keeps the diseaseImageList. onSuccess fills the date, description and
 * diagnosis-type icons from the stored course before handing images to the activity. When no
 * course is stored, only the images are shown.
 */
package unnamed;

import com.cyvodex.ruyi.model.DiseaseCourse;
import com.cyvodex.ruyi.model.DiseaseImage;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.DiseaseCourseActivity;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DiseaseCourseCallback extends HttpHelper.DefaultCallback {
    final DiseaseCourseActivity activity;
    /**
     * Set in parseResponse and read in onSuccess; null when diseaseImageList is absent or parses
     * to nothing.
     */
    List<DiseaseImage> diseaseImages;

    public DiseaseCourseCallback(final DiseaseCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(final String response) throws JSONException {
        final JSONObject json = new JSONObject(response);
        final Gson gson = GsonUtil.createDefaultGson();
        // optString gives an empty string for an absent key instead of throwing, so a response
        // lacking diseaseCourse still parses.
        DiseaseCourseActivity.setDiseaseCourse(activity, gson.fromJson(json.optString("diseaseCourse"), DiseaseCourse.class));
        diseaseImages = (gson.fromJson(json.optString("diseaseImageList"), new DiseaseImageTypeToken(this).getType()));

        if (DiseaseCourseActivity.getDiseaseCourse(activity) != null) {
        } else {
        }
    }

    @Override
    public void onSuccess(String response) {
        // Fills the course fields only when parseResponse produced a course.
        if (DiseaseCourseActivity.getDiseaseCourse(activity) == null) {
            if (diseaseImages != null)
                activity.setImages(diseaseImages);
            return;
        }
        // Reached only with a stored course; its initial time is formatted by DateUtils.formatDate
        // for display.
        DiseaseCourseActivity.getCreateDateView(activity).setText(DateUtils.formatDate(DiseaseCourseActivity.getDiseaseCourse(activity).getInitialTime()));
        DiseaseCourseActivity.getDescriptionEdit(activity).setText(DiseaseCourseActivity.getDiseaseCourse(activity).getDescription());
        // Diagnosis type "1" selects the first icon and "2" the second, also storing that type on
        // the activity; any other value leaves both icons and the stored type unchanged.
        if ("1".equals(DiseaseCourseActivity.getDiseaseCourse(activity).getDiagnosisType())) {
            DiseaseCourseActivity.getShouzhenIcon(activity).setBackgroundResource(R.drawable.type_selected);
            DiseaseCourseActivity.getFuzhenIcon(activity).setBackgroundResource(R.drawable.type_noselected);
            DiseaseCourseActivity.setDiagnosisType(activity, "1");
        } else if ("2".equals(DiseaseCourseActivity.getDiseaseCourse(activity).getDiagnosisType())) {
            DiseaseCourseActivity.getShouzhenIcon(activity).setBackgroundResource(R.drawable.type_noselected);
            DiseaseCourseActivity.getFuzhenIcon(activity).setBackgroundResource(R.drawable.type_selected);
            DiseaseCourseActivity.setDiagnosisType(activity, "2");
        }

        if (diseaseImages != null)
            activity.setImages(diseaseImages);
    }

}
