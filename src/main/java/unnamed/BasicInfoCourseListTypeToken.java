/*
 * Gson type token that captures List<DiseaseCourseItem>, so the basic-info loader can deserialize
 * the course array.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.DiseaseCourseItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BasicInfoCourseListTypeToken extends
        TypeToken<List<DiseaseCourseItem>> {
    final BasicInfoLoadCallback outer;

    BasicInfoCourseListTypeToken(BasicInfoLoadCallback outer) {
        this.outer = outer;
    }
}
