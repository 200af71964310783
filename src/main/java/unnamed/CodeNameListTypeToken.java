/*
 * Gives Gson the generic type List<CodeName>, which type erasure hides at runtime, so JSON arrays
 * parse into typed lists, and holds the creating view.
 */
package unnamed;

import com.cyvodex.ruyi.model.CodeName;
import com.cyvodex.ruyi.patient.ui.activitys.qa.view.ViewMiddle;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CodeNameListTypeToken extends TypeToken<List<CodeName>> {
    final ViewMiddle middleView;

    public CodeNameListTypeToken(ViewMiddle viewMiddle) {
        middleView = viewMiddle;
    }
}
