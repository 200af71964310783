/*
 * Lets the Enter key run the same action as tapping the search row on the result screen.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.SearchResultActivity;

public class SearchResultKeyListener implements View.OnKeyListener {
	
	final SearchResultActivity activity;
	
	public SearchResultKeyListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the Enter release is consumed and triggers the search; the Enter press and all
		// other keys return false, so the view handles them.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			activity.onClick(SearchResultActivity.getSearchRow(activity));
			return true;
        }
        else return false;
	}

}
