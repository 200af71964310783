/*
 * Forwards the raw reply unchanged to OutpatientActivity.handleResponse, which does all the
 * parsing and list updates.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.account.OutpatientActivity;

/**
 * Reply to patient_findOutpatientAll.action, which OutpatientActivity reads into its list.
 */
public class OutpatientListCallback extends HttpHelper.DefaultCallback {

	final OutpatientActivity activity;

	public OutpatientListCallback(OutpatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		OutpatientActivity.handleResponse(activity, result);
	}
}
