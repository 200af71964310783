/*
 * Gson TypeToken for List<FamilyHealthWithBLOBs> that also holds the page activity; getType
 * returns the parameterized list type that Gson needs for parsing.
 */
package unnamed;

import com.cyvodex.ruyi.model.FamilyHealthWithBLOBs;
import com.cyvodex.ruyi.patient.ui.activitys.self.FamilyHealthPageActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FamilyHealthListTypeToken extends TypeToken<List<FamilyHealthWithBLOBs>> {
    final FamilyHealthPageActivity activity;

    public FamilyHealthListTypeToken(FamilyHealthPageActivity activity) {
        this.activity = activity;
    }
}
