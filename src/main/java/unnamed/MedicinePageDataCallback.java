/*
 * Hands the raw response to showMedicineDetailFor during parsing. On success it first runs the
 * default callback's onSuccess, then calls loadCollectStateFor, so the collect state is requested
 * only after the detail has been processed.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.self.CommonMedicinesPageActivity;

import org.json.JSONException;

public class MedicinePageDataCallback extends HttpHelper.DefaultCallback {

    final CommonMedicinesPageActivity activity;

    public MedicinePageDataCallback(CommonMedicinesPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void parseResponse(String result) throws JSONException {
        CommonMedicinesPageActivity.showMedicineDetailFor(activity, result);
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        CommonMedicinesPageActivity.loadCollectStateFor(activity);
    }
}
