/*
 * Hands the raw response to showDiseaseDetailFor during parsing, then calls loadCollectStateFor
 * only on success, so the collect state is requested after the detail has been processed.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.self.CommonDiseasesPageActivity;

import org.json.JSONException;

public class DiseaseDataCallback extends HttpHelper.DefaultCallback {

    final CommonDiseasesPageActivity activity;

    public DiseaseDataCallback(CommonDiseasesPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(String result) throws JSONException {
        CommonDiseasesPageActivity.showDiseaseDetailFor(activity, result);
    }

    @Override
    public void onSuccess(String result) {
        CommonDiseasesPageActivity.loadCollectStateFor(activity);
    }

}
