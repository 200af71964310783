/*
 * Opens the clinics of a followed doctor. The clicked row selects a doctor from the activity's
 * list, and that doctor's id is passed as a string to DoctorClinicLoader with the activity's
 * context.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.ui.activitys.account.MyFocusDoctorActivity;

public class FocusDoctorItemClickListener implements  AdapterView.OnItemClickListener{

	final MyFocusDoctorActivity activity;
	
	
	
	public FocusDoctorItemClickListener(MyFocusDoctorActivity activity) {
		this.activity = activity;
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position is reduced by one before indexing, so list-view position 1 maps to the first
		// doctor at index 0.
		String doctorId = String.valueOf(MyFocusDoctorActivity.getDoctorList(activity).get(position - 1).getId());
		DoctorClinicLoader.loadClinics(MyFocusDoctorActivity.getContext(activity), doctorId);
	}

}
