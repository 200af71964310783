/*
 * Gson TypeToken for ArrayList<Doctor>, used by HomeDataCallback to parse the response's "doctors"
 * array.
 */
package unnamed;

import com.cyvodex.ruyi.model.Doctor;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class RecommendDoctorTypeToken extends TypeToken<ArrayList<Doctor>> {
    final HomeDataCallback owner;

    RecommendDoctorTypeToken(HomeDataCallback owner) {
        this.owner = owner;
    }
}
