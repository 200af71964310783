/*
 * Handles a province picked in the province spinner. It records the province's position and name
 * on the activity, then reloads the city spinner with that province's cities.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.ui.activitys.qa.AreaChooseActivity;

public class AreaProvinceSelectedListener implements AdapterView.OnItemSelectedListener {

    final AreaChooseActivity activity;

    public AreaProvinceSelectedListener(AreaChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AreaChooseActivity.setSelectedId(activity, AreaChooseActivity.getProvinceSpinner(activity).getSelectedItemPosition());
        AreaChooseActivity.setSelectedProvince(activity, AreaChooseActivity.getProvinceSpinner(activity).getSelectedItem().toString());
        // The province position indexes the array of city lists, so that array must follow the
        // province spinner's item order. For example, position 2 loads the third city list into
        // the city spinner.
        AreaChooseActivity.loadSpinnerItemsOf(activity, AreaChooseActivity.getCitySpinner(activity), AreaChooseActivity.getCityItemArrays(activity)[AreaChooseActivity.getSelectedId(activity)]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
