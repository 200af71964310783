/*
 * Re-checks the basic-info save button on every text change of the watched field by calling the
 * activity's updateSaveButtonStatic. The before and after hooks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryBasicInfoActivity;

public class FieldTextWatcher implements TextWatcher {
	final CaseHistoryBasicInfoActivity activity;

	public FieldTextWatcher(CaseHistoryBasicInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// onTextChanged runs after the new characters are in place, so the check sees the edited
		// text.
		CaseHistoryBasicInfoActivity.updateSaveButtonStatic(activity);
    }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
    }

	@Override
	public void afterTextChanged(Editable s) {
	}
}
