/*
 * Captures List<DiseaseWithBLOBs> as a full generic type for Gson, created from a
 * DiseaseIndexActivity that the token keeps as a field.
 */
package unnamed;

import com.cyvodex.ruyi.model.DiseaseWithBLOBs;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.DiseaseIndexActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class DiseaseWithBlobsTypeToken extends TypeToken<List<DiseaseWithBLOBs>> {
	final DiseaseIndexActivity activity;

	public DiseaseWithBlobsTypeToken( final DiseaseIndexActivity activity ) {
		this.activity = activity;
	}

}
