/*
 * Only afterTextChanged does any work: it passes the whole current text to
 * CustTextView.refreshState. That also happens when the text is cleared to "". The other two
 * callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvodex.ruyi.patient.ui.activitys.saildrug.view.CustTextView;

/**
 * Each change of the typed text searches again and updates the match list and the state icon.
 */
public class CustTextWatcher implements TextWatcher {
	final CustTextView view;

	public CustTextWatcher(CustTextView view) {
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// toString takes a String copy of the text, so later edits do not change what refreshState
		// works on.
		CustTextView.refreshState(view, s.toString());
	}
}
