package unnamed;

import com.cyvodex.ruyi.model.Medicine;
import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.FreeClinicsSubmitActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * TypeToken subclass, so Gson can read the ArrayList<Medicine> type from its generic superclass.
 */
public class MedicineListTypeToken2 extends TypeToken<ArrayList<Medicine>> {

	final FreeClinicsSubmitActivity activity;

	public MedicineListTypeToken2(FreeClinicsSubmitActivity activity) {
		this.activity = activity;
	}
}
