/*
 * Handles a city picked in the area screen's city spinner. It stores the city name on the
 * activity, shows "province-city" in the result text view and clears the activity's auto-select
 * flag, all through the activity's static accessors.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.ui.activitys.qa.AreaChooseActivity;

public class AreaCitySelectedListener implements AdapterView.OnItemSelectedListener {

    final AreaChooseActivity activity;

    public AreaCitySelectedListener(AreaChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AreaChooseActivity.setSelectedCity(activity, AreaChooseActivity.getCitySpinner(activity).getSelectedItem().toString());
        // For example, province "A" and city "B" give "A-B". The confirm listener reads this text
        // back as the chosen area.
        AreaChooseActivity.getOutputCityResult(activity).setText(AreaChooseActivity.getSelectedProvince(activity) + "-" + AreaChooseActivity.getSelectedCity(activity));
        AreaChooseActivity.setAutoSelect(activity, false);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
