/*
 * Runs the doctor search from the keyboard: releasing Enter (key code 66 with action 1,
 * KeyEvent.ACTION_UP) counts as a click on the activity's search row and is consumed, and any
 * other key passes through.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.contract.SearchDoctorActivity;

public class SearchDoctorKeyListener implements View.OnKeyListener {
    final SearchDoctorActivity activity;

    public SearchDoctorKeyListener(SearchDoctorActivity searchDoctorActivity) {
        this.activity = searchDoctorActivity;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        if (i != 66 || keyEvent.getAction() != 1) {
            return false;
        }
        this.activity.onClick(SearchDoctorActivity.getSearchRow(this.activity));
        return true;
    }
}
