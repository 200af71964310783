/*
 * Gson TypeToken subclass whose getType() yields ArrayList<ContactGroupEx>, which
 * SearchDoctorResultCallback uses to read its reply into a typed list.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ContactGroupEx;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ContactGroupListTypeToken extends TypeToken<ArrayList<ContactGroupEx>> {
    final SearchDoctorResultCallback callback;

    ContactGroupListTypeToken(SearchDoctorResultCallback searchDoctorResultCallback) {
        this.callback = searchDoctorResultCallback;
    }
}
