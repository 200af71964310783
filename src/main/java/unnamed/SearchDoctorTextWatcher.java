/*
 * Shows the search activity's delete row while the text field has content and hides it once the
 * field is emptied. Only afterTextChanged reacts, once per edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.contract.SearchDoctorActivity;

public class SearchDoctorTextWatcher implements TextWatcher {
    final SearchDoctorActivity activity;

    public SearchDoctorTextWatcher(SearchDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtils.isEmpty(s)) {
            // INVISIBLE keeps the row's space, so the layout does not shift as text is typed or
            // cleared.
            SearchDoctorActivity.getDeleteRow(activity).setVisibility(View.INVISIBLE);

        } else {

            SearchDoctorActivity.getDeleteRow(activity).setVisibility(View.VISIBLE);
        }
    }
}
