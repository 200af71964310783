/*
 * Gson reads the generic List<OutpatientImg> from this subclass's superclass, so getType on an
 * instance yields the list type used for parsing.
 */
package unnamed;

import com.cyvodex.ruyi.model.OutpatientImg;
import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.ApplyOutpatientServiceActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type for the pictures of an appointment ("outpatientImgs").
 */
public class ImageListTypeToken extends TypeToken<List<OutpatientImg>> {
    final ApplyOutpatientServiceActivity activity;

    public ImageListTypeToken(ApplyOutpatientServiceActivity activity) {
        this.activity = activity;
    }
}
