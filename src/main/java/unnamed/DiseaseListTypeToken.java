/*
 * Gives Gson the generic type List<Disease> for parsing JSON arrays of diseases, and holds the
 * creating activity.
 */
package unnamed;

import com.cyvodex.ruyi.model.Disease;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonDiseasesListActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class DiseaseListTypeToken extends TypeToken<List<Disease>> {
    final CommonDiseasesListActivity activity;

    public DiseaseListTypeToken(CommonDiseasesListActivity activity) {
        this.activity = activity;
    }
}
