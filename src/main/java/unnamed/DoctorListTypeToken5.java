package unnamed;

import com.cyvodex.ruyi.model.Doctor;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class DoctorListTypeToken5 extends TypeToken<ArrayList<Doctor>> {
    final SearchDoctorResponseHandler owner;

    DoctorListTypeToken5(SearchDoctorResponseHandler owner) {
        this.owner = owner;
    }
}
