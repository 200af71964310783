/*
 * Subclassing TypeToken records ArrayList<Symptom> despite erasure so Gson can deserialize into
 * it; the constructor stores a FreeClinicsSubmitActivity reference.
 */
package unnamed;

import com.cyvodex.ruyi.model.Symptom;
import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.FreeClinicsSubmitActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class SymptomListTypeToken2 extends TypeToken<ArrayList<Symptom>> {

	final FreeClinicsSubmitActivity activity;

	public SymptomListTypeToken2(FreeClinicsSubmitActivity activity) {
		this.activity = activity;
	}
}
