/*
 * Hands the raw search response to DiseaseIndexActivity's own parser and stores the result on the
 * activity. onSuccess passes that stored result to showResult, relying on parseResponse having run
 * first.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.DiseaseIndexActivity;

import org.json.JSONException;

public class DiseaseIndexCallback extends HttpHelper.DefaultCallback {
    final DiseaseIndexActivity activity;

    public DiseaseIndexCallback(final DiseaseIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(final String response) throws JSONException {
        DiseaseIndexActivity.setSearchResult(activity, DiseaseIndexActivity.parseSearchResultOf(activity, response));
    }

    @Override
    public void onSuccess(String response) {
        activity.showResult(DiseaseIndexActivity.getSearchResult(activity));
    }

}
