/*
 * Subclassing TypeToken keeps ArrayList<Disease> as a runtime Type that Gson can deserialize into;
 * it also holds a FreeClinicsSubmitActivity reference.
 */
package unnamed;

import com.cyvodex.ruyi.model.Disease;
import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.FreeClinicsSubmitActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class DiseaseListTypeToken2 extends TypeToken<ArrayList<Disease>> {

	final FreeClinicsSubmitActivity activity;

	public DiseaseListTypeToken2(FreeClinicsSubmitActivity activity) {
		this.activity = activity;
	}
}
