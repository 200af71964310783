/*
 * Opens the pennant dialog for the doctor in the tapped row of the pennant screen's list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.patient.ui.activitys.qa.DoctorPennantsListActivity;

public class PennantsItemClickListener implements AdapterView.OnItemClickListener {
    final DoctorPennantsListActivity activity;

    public PennantsItemClickListener(DoctorPennantsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        System.out.println("position    "+position);

        // The position is shifted down by one, so a tap at position 1 picks the first doctor in
        // the list.
        Doctor doctor = DoctorPennantsListActivity.getDoctorList(activity).get(position-1);
        DoctorPennantsListActivity.showPennantDialogFor(activity, doctor);
    }
}
