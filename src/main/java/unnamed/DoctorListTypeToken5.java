/*
 * Captures ArrayList<Doctor> for Gson fromJson; the owner field is typed Object so either
 * constructor's caller can be stored in it.
 */
package unnamed;

import com.cyvodex.ruyi.model.Doctor;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class DoctorListTypeToken5 extends TypeToken<ArrayList<Doctor>> {
    final Object owner;

    DoctorListTypeToken5(SearchDoctorResponseHandler owner) {
        this.owner = owner;
    }

    DoctorListTypeToken5(DoctorSearchCallback owner) {
        this.owner = owner;
    }
}
