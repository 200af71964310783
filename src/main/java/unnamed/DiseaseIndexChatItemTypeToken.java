/*
 * Captures List<DiseaseIndexChatItem> for Gson parsing, with the same element type as the page
 * callback's token. It is built from a DiseaseIndexActivity rather than from a callback.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.DiseaseIndexChatItem;
import com.cyvodex.ruyi.patient.ui.activitys.casehistory.DiseaseIndexActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class DiseaseIndexChatItemTypeToken extends
        TypeToken<List<DiseaseIndexChatItem>> {
    final DiseaseIndexActivity activity;

    public DiseaseIndexChatItemTypeToken(final DiseaseIndexActivity activity) {
        this.activity = activity;
    }

}
