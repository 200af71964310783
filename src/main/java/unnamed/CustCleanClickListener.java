/*
 * Clears the CustTextView. Setting "" fires its text watcher, and that watcher does the rest of
 * the reset.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.saildrug.view.CustTextView;

/**
 * The clean icon empties the input; the text watcher then hides the icon, the hint and the list.
 */
public class CustCleanClickListener implements View.OnClickListener {
	final CustTextView view;

	public CustCleanClickListener(CustTextView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.setText("");
	}
}
