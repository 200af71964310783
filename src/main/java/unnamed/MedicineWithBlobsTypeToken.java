/*
 * Captures List<MedicineWithBLOBs> as a full generic type for Gson, created from a
 * DiseaseIndexActivity that the token keeps.
 */
package unnamed;

import com.cyvodex.ruyi.model.MedicineWithBLOBs;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.DiseaseIndexActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MedicineWithBlobsTypeToken extends TypeToken<List<MedicineWithBLOBs>> {
	final DiseaseIndexActivity activity;

	public MedicineWithBlobsTypeToken( final DiseaseIndexActivity activity ) {
		this.activity = activity;
	}

}
