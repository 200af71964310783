/*
 * Captures List<FamilyHealthWithBLOBs> as a full generic type for Gson, created from a
 * DiseaseIndexActivity that the token keeps.
 */
package unnamed;

import com.cyvodex.ruyi.model.FamilyHealthWithBLOBs;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.DiseaseIndexActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FamilyHealthTypeToken extends TypeToken<List<FamilyHealthWithBLOBs>> {
	final DiseaseIndexActivity activity;

	public FamilyHealthTypeToken( final DiseaseIndexActivity activity ) {
		this.activity = activity;
	}

}
