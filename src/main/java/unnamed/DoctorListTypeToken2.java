/*
 * Captures ArrayList<Doctor> as a generic Type for Gson's fromJson in FocusDoctorListCallback; the
 * stored owner is not read in this class.
 */
package unnamed;

import com.cyvodex.ruyi.model.Doctor;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class DoctorListTypeToken2 extends TypeToken<ArrayList<Doctor>> {

	final FocusDoctorListCallback owner;
	
	
	
	
	DoctorListTypeToken2(FocusDoctorListCallback owner) {
		this.owner = owner;
	}

}
