/*
 * Gson type token for ArrayList<Images>, holding the ImageListCallback that created it.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.Images;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ImagesListToken extends TypeToken<ArrayList<Images>> {
	final ImageListCallback owner;

	ImagesListToken(ImageListCallback callback) {
		owner = callback;
	}
}
