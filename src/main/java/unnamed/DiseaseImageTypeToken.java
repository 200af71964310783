/*
 * Captures List<DiseaseImage> as a full generic type so Gson can parse the disease image array.
 */
package unnamed;

import com.cyvodex.ruyi.model.DiseaseImage;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class DiseaseImageTypeToken extends TypeToken<List<DiseaseImage>> {
    final DiseaseCourseCallback owner;

    DiseaseImageTypeToken( final DiseaseCourseCallback owner ) {
        this.owner = owner;
    }

}
