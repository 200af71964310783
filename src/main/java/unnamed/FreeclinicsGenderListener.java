/*
 * Fills the sex text of the free-clinics form from a two-item menu dialog. The first item writes 男
 * (male) and the second writes 女 (female).
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.FreeclinicsActivity;

public class FreeclinicsGenderListener extends MenuDialog.MenuListenerAdapter {

    final FreeclinicsActivity activity;

    public FreeclinicsGenderListener(FreeclinicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstItemSelected() {
        FreeclinicsActivity.getSexText(activity).setText("男");
    }

    @Override
    public void onSecondItemSelected() {
        FreeclinicsActivity.getSexText(activity).setText("女");
    }
}
