/*
 * A second text watcher for the basic-info screen. Each text change calls updateSaveButtonStatic
 * so the save button follows the field's content, and the before and after hooks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.CaseHistoryBasicInfoActivity;

public class SecondFieldTextWatcher implements TextWatcher {
	final CaseHistoryBasicInfoActivity activity;

	public SecondFieldTextWatcher(CaseHistoryBasicInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// onTextChanged fires once per edit, after the new text is applied.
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
