/*
 * Key listener that, on the down event of Enter, clicks the activity's search button row and
 * consumes the key.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.SearchActivity;

/**
 * Enter on the keyboard searches, as the search button does.
 */
public class SearchKeyListener implements View.OnKeyListener {
	final SearchActivity activity;

	public SearchKeyListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only ACTION_DOWN triggers, so one press does not search on both down and up.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			SearchActivity.getSearchButtonRow(activity).performClick();
			return true;
		}
		// Other keys return false so the field still handles typing.
		return false;
	}
}
