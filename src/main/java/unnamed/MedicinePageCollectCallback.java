/*
 * Sets the medicine page's collect button from the server's answer on whether this drug is
 * collected, then reveals the content layout. parseResponse stores the JSON "message" field, and
 * onSuccess reads it. An "OK" message means collected, so the button shows the cancel text and the
 * next URL cancels the drug. Any other or missing message means not collected, so the URL
 * collects.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonMedicinesPageActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MedicinePageCollectCallback extends HttpHelper.DefaultCallback {

    final CommonMedicinesPageActivity activity;

    public MedicinePageCollectCallback(CommonMedicinesPageActivity activity) {
        this.activity = activity;
    }

    /**
     * The response's "message" value, or null when absent; written by parseResponse and read by
     * onSuccess.
     */
    String message;

    @Override
    public void parseResponse(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        message = json.optString("message", null);
    }

    @Override
    public void onSuccess(String result) {
        // The literal is on the left, so a null message takes the else branch, and matching
        // ignores case.
        if ("OK".equalsIgnoreCase(message)) {
            CommonMedicinesPageActivity.setCollected(activity, true);
            CommonMedicinesPageActivity.getCollectView(activity).setText(activity.getResources().getString(R.string.CommonMedicinesPageActivity010));
            CommonMedicinesPageActivity.setCollectUrl(activity, "user_drugCancel.action?canceledDrugId=" + CommonMedicinesPageActivity.getMedicineId(activity));
        } else {
            CommonMedicinesPageActivity.setCollected(activity, false);
            CommonMedicinesPageActivity.getCollectView(activity).setText(activity.getResources().getString(R.string.CommonMedicinesPageActivity009));
            CommonMedicinesPageActivity.setCollectUrl(activity, "user_drugCollection.action?collectedDrugId=" + CommonMedicinesPageActivity.getMedicineId(activity));
        }
        // Shown in both branches, so the content appears only after the collect state is set.
        activity.findViewById(R.id.drugs_content_ll).setVisibility(View.VISIBLE);
    }

}
