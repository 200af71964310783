/*
 * Handles a finished collect or cancel request on the medicine page by flipping the collected flag
 * and then matching the toast, button text and next request URL to the new state. Later checks
 * read the flipped value, so each branch describes the state after the request. When the drug was
 * just uncollected, it sets result code 200 with the medicine id under "DeletedItemId". If
 * isInCollection is true, it then finishes the page.
 */
package unnamed;

import android.content.Intent;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonMedicinesPageActivity;

public class MedicinePageCollectClickCallback extends HttpHelper.DefaultCallback {

    final CommonMedicinesPageActivity activity;

    public MedicinePageCollectClickCallback(CommonMedicinesPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // The new state comes from inverting the current flag; the response body is not read.
        CommonMedicinesPageActivity.setCollected(activity, !CommonMedicinesPageActivity.isCollected(activity));
        if (!CommonMedicinesPageActivity.isCollected(activity)) {
            activity.setResult(200, new Intent().putExtra("DeletedItemId", CommonMedicinesPageActivity.getMedicineId(activity)));
            activity.showShortToast(R.string.CommonMedicinesPageActivity011);
            CommonMedicinesPageActivity.getCollectView(activity).setText(activity.getResources().getString(R.string.CommonMedicinesPageActivity009));
            CommonMedicinesPageActivity.setCollectUrl(activity, "user_drugCollection.action?collectedDrugId=" + CommonMedicinesPageActivity.getMedicineId(activity));
            if (CommonMedicinesPageActivity.isInCollection(activity))
                activity.finish();
        } else {
            activity.showShortToast(R.string.CommonMedicinesPageActivity012);
            CommonMedicinesPageActivity.getCollectView(activity).setText(activity.getResources().getString(R.string.CommonMedicinesPageActivity010));
            CommonMedicinesPageActivity.setCollectUrl(activity, "user_drugCancel.action?canceledDrugId=" + CommonMedicinesPageActivity.getMedicineId(activity));
        }
    }

}
