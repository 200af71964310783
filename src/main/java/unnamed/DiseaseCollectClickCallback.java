/*
 * Handles a finished collect or cancel request on the disease page by flipping the collected flag
 * and then matching the toast, button text and next request URL to the new state. The flag is
 * flipped first and every later check reads the flipped value, so the branches describe the state
 * after the request. When the disease was just uncollected, it also sets result code 200 with the
 * disease id under "DeletedItemId". If isInCollection is true, it then finishes the page.
 */
package unnamed;

import android.content.Intent;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonDiseasesPageActivity;

public class DiseaseCollectClickCallback extends HttpHelper.DefaultCallback {

    final CommonDiseasesPageActivity activity;

    public DiseaseCollectClickCallback(CommonDiseasesPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // The new state is inferred by inverting the current flag; the response body is not read.
        CommonDiseasesPageActivity.setCollected(activity, !CommonDiseasesPageActivity.isCollected(activity));
        if (!CommonDiseasesPageActivity.isCollected(activity)) {
            activity.setResult(200, new Intent().putExtra("DeletedItemId", CommonDiseasesPageActivity.getDiseaseId(activity)));
            activity.showShortToast(R.string.CommonMedicinesPageActivity011);
            CommonDiseasesPageActivity.getCollectView(activity).setText(activity.getResources().getString(R.string.CommonMedicinesPageActivity009));
            CommonDiseasesPageActivity.setCollectUrl(activity, "user_diseaseCollection.action?collectedDiseaseId=" + CommonDiseasesPageActivity.getDiseaseId(activity));
            // The button and URL are updated before finish, so they are already consistent if the
            // page stays open.
            if (CommonDiseasesPageActivity.isInCollection(activity))
                activity.finish();
        } else {
            activity.showShortToast(R.string.CommonMedicinesPageActivity012);
            CommonDiseasesPageActivity.getCollectView(activity).setText(activity.getResources().getString(R.string.CommonMedicinesPageActivity010));
            CommonDiseasesPageActivity.setCollectUrl(activity, "user_diseaseCancel.action?canceledDiseaseId=" + CommonDiseasesPageActivity.getDiseaseId(activity));
        }
    }
}
