/*
 * Sets the disease page's collect button from the server's answer on whether this disease is
 * already collected, then reveals the detail layout. parseResponse stores the JSON "message"
 * field, and onSuccess reads that stored value to choose the state. An "OK" message means
 * collected, so the button shows the cancel text and the next request URL cancels. Anything else,
 * including a missing message, means not collected, so the URL collects.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonDiseasesPageActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class DiseaseCollectCallback extends HttpHelper.DefaultCallback {

    final CommonDiseasesPageActivity activity;

    public DiseaseCollectCallback(CommonDiseasesPageActivity activity) {
        this.activity = activity;
    }

    /**
     * The response's "message" value, or null when the field is absent; written by parseResponse
     * and read by onSuccess.
     */
    String pages;

    @Override
    public void parseResponse(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        pages = json.optString("message", null);
    }

    @Override
    public void onSuccess(String result) {
        // The literal is on the left, so a null message is handled and falls to the else branch;
        // the match ignores case, so "ok" also counts as collected.
        if ("OK".equalsIgnoreCase(pages)) {
            CommonDiseasesPageActivity.setCollected(activity, true);
            CommonDiseasesPageActivity.getCollectView(activity).setText(activity.getResources().getString(R.string.CommonMedicinesPageActivity010));
            CommonDiseasesPageActivity.setCollectUrl(activity, "user_diseaseCancel.action?canceledDiseaseId=" + CommonDiseasesPageActivity.getDiseaseId(activity));
        } else {
            CommonDiseasesPageActivity.setCollected(activity, false);
            CommonDiseasesPageActivity.getCollectView(activity).setText(activity.getResources().getString(R.string.CommonMedicinesPageActivity009));
            CommonDiseasesPageActivity.setCollectUrl(activity, "user_diseaseCollection.action?collectedDiseaseId=" + CommonDiseasesPageActivity.getDiseaseId(activity));
        }
        // The layout is shown in both branches, so the page appears only once the collect state is
        // known.
        activity.findViewById(R.id.common_disease_detail_layout).setVisibility(View.VISIBLE);
    }
}
