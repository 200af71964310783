/*
 * Hands the raw reply text straight to the middle view's setSectionContent, which parses it. A
 * JSONException from that parse is logged under the activity's tag, and nothing else happens.
 */
package unnamed;

import android.util.Log;

import com.cyvodex.ruyi.patient.ui.activitys.qa.ChooseDoctorAskActivity;

import org.json.JSONException;

/**
 * Reply to codeName_getValues ("科室_提问"): the departments and their sub-departments fill the
 * department tab.
 */
public class DepartmentCodeCallback extends HttpHelper.DefaultCallback {
	final ChooseDoctorAskActivity activity;

	public DepartmentCodeCallback(ChooseDoctorAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		try {
			ChooseDoctorAskActivity.getMiddleView(activity).setSectionContent(response);
		} catch (JSONException e) {
			Log.e(ChooseDoctorAskActivity.getTag(activity), e.getMessage(), e);
		}
	}
}
