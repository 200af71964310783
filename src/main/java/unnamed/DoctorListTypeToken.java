/*
 * Gson TypeToken capturing ArrayList<Doctor>, so list JSON becomes Doctor objects instead of raw
 * maps.
 */
package unnamed;

import com.cyvodex.ruyi.model.Doctor;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class DoctorListTypeToken extends TypeToken<ArrayList<Doctor>> {
    final MobileClinicsFragment owner;

    DoctorListTypeToken(MobileClinicsFragment owner) {
        this.owner = owner;
    }
}
