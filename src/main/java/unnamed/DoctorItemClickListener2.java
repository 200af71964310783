/*
 * Turns the clicked list position into an index in the activity's doctor list and loads the clinic
 * page for that doctor's id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChooseDoctorAskActivity;

/**
 * A doctor of the list opens that doctor's clinic page, from which the user asks or buys.
 */
public class DoctorItemClickListener2 implements AdapterView.OnItemClickListener {
	final ChooseDoctorAskActivity activity;

	public DoctorItemClickListener2(ChooseDoctorAskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The pull-to-refresh header comes before the doctors.
		int index = position - ((ListView) parent).getHeaderViewsCount();
		// Example: with one header, position 3 is index 2. A click on the header (index -1) or on
		// a footer past the last doctor is ignored.
		if (index < 0 || index >= ChooseDoctorAskActivity.getDoctorList(activity).size()) {
			return;
		}
		Doctor doctor = (Doctor) ChooseDoctorAskActivity.getDoctorList(activity).get(index);
		DoctorClinicLoader.loadClinics(ChooseDoctorAskActivity.getContext(activity), String.valueOf(doctor.getId()));
	}
}
