/*
 * Renders a symptom page straight from the raw response text during parseResponse. onSuccess is
 * not overridden, so the default callback's behaviour runs afterwards.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.self.CommonSymptomPageActivity;

import org.json.JSONException;

public class SymptomPageDataCallback extends HttpHelper.DefaultCallback {

    final CommonSymptomPageActivity activity;

    public SymptomPageDataCallback(CommonSymptomPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(String result) throws JSONException {
        CommonSymptomPageActivity.renderSymptomFor(activity, result);
    }

}
