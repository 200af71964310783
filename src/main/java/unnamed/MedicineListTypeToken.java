/*
 * Gson TypeToken for List<Medicine> that also holds the list activity; getType returns the
 * parameterized list type for parsing.
 */
package unnamed;

import com.cyvodex.ruyi.model.Medicine;
import com.cyvodex.ruyi.patient.ui.activitys.self.CommonMedicinesListActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MedicineListTypeToken extends TypeToken<List<Medicine>> {
    final CommonMedicinesListActivity activity;

    public MedicineListTypeToken(CommonMedicinesListActivity activity) {
        this.activity = activity;
    }
}
