/*
 * Opens the clinic list for the doctor tapped in the doctor search list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.ui.activitys.qa.SearchDoctorActivity;

public class SearchDoctorItemClickListener2 implements AdapterView.OnItemClickListener {
	
	final SearchDoctorActivity activity;
	
	public SearchDoctorItemClickListener2(SearchDoctorActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// Position 0 does nothing; every other position is shifted down by one, so position 3
    	// loads the doctor at index 2, whose id is passed as text.
    	if (position != 0) {
    		String doctorId = String.valueOf(SearchDoctorActivity.getDoctors(activity).get(position - 1).getId());
        	DoctorClinicLoader.loadClinics(SearchDoctorActivity.getContext(activity), doctorId);
    	}
    }

}
