/*
 * Gson TypeToken for ArrayList<Praise>, shared by the clinic info and praise list callbacks, with
 * the owner stored as Object so either one fits.
 */
package unnamed;

import com.cyvodex.ruyi.model.Praise;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class PraiseListTypeToken extends TypeToken<ArrayList<Praise>> {
    final Object owner;

    PraiseListTypeToken(DoctorClinicInfoCallback owner) {
        this.owner = owner;
    }

    PraiseListTypeToken(PraiseListCallback owner) {
        this.owner = owner;
    }
}
