/*
 * Gson TypeToken for List<Symptom> that also holds the list activity; getType returns the
 * parameterized list type for parsing.
 */
package unnamed;

import com.cyvodex.ruyi.model.Symptom;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonSymptomListActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SymptomListTypeToken extends TypeToken<List<Symptom>> {
    final CommonSymptomListActivity activity;

    public SymptomListTypeToken(CommonSymptomListActivity activity) {
        this.activity = activity;
    }
}
