/*
 * Gson TypeToken for ArrayList<Doctor>, used by DoctorListCallback to parse the pennant screen's
 * doctor array.
 */
package unnamed;

import com.cyvodex.ruyi.model.Doctor;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class DoctorListTypeToken4 extends TypeToken<ArrayList<Doctor>> {
    final DoctorListCallback owner;

    DoctorListTypeToken4(DoctorListCallback owner) {
        this.owner = owner;
    }
}
