/*
 * Captures the generic type List<CourseDetailsItem> so Gson can parse course detail image items.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.CourseDetailsItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CourseDetailItemsTypeToken extends TypeToken<List<CourseDetailsItem>> {
    final CourseDetailsCallback owner;

    CourseDetailItemsTypeToken( final CourseDetailsCallback owner ) {
        this.owner = owner;
    }

}
