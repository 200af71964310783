/*
 * Hides a FreeclinicsActivity tips row while the search box has focus, and shows it again on focus
 * loss only if the box is empty.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.FreeclinicsActivity;

public class SearchBoxFocusListener implements View.OnFocusChangeListener {
	final FreeclinicsActivity activity;

	public SearchBoxFocusListener(FreeclinicsActivity activity) {
	    this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
	    if (hasFocus) {
	    	FreeclinicsActivity.getTipsRow(this.activity).setVisibility(View.GONE);
	    } else {
	        // Text typed before leaving the box keeps the tips hidden.
	        if (FreeclinicsActivity.getContentEdit(this.activity).getText().length() == 0) {
	        	FreeclinicsActivity.getTipsRow(this.activity).setVisibility(View.VISIBLE);
	        }
	    }
	}
}
