/*
 * Captures ArrayList<Doctor> as a runtime Type so Gson can build that list from JSON, and keeps a
 * FreeClinicsSubmitActivity reference.
 */
package unnamed;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.FreeClinicsSubmitActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class DoctorListTypeToken3 extends TypeToken<ArrayList<Doctor>> {

	final FreeClinicsSubmitActivity activity;

	public DoctorListTypeToken3(FreeClinicsSubmitActivity activity) {
		this.activity = activity;
	}
}
