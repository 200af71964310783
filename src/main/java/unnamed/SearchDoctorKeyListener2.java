/*
 * Lets the Enter key run the same action as tapping the doctor search row.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.SearchDoctorActivity;

public class SearchDoctorKeyListener2 implements View.OnKeyListener {
	
	final SearchDoctorActivity activity;
	
	public SearchDoctorKeyListener2(SearchDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the Enter release starts the search and is consumed; the Enter press and every
		// other key return false, so the view still handles them.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			activity.onClick(SearchDoctorActivity.getDoctorSearchRow(activity));
			return true;
        } else {
            return false;
        }
	}

}
