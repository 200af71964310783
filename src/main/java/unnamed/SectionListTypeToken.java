/*
 * Subclasses TypeToken so the generic List<CodeName> type is kept, and getType gives Gson the
 * element type when a section's subsections are parsed.
 */
package unnamed;

import com.cyvodex.ruyi.model.CodeName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SectionListTypeToken extends TypeToken<List<CodeName>>{

    SectionListTypeToken(SectionItemClickListener sectionitemclicklistener) {
        parent = sectionitemclicklistener;
    }

    final SectionItemClickListener parent;
}
