/*
 * Handles the home-page HTTP response for the fragment. parseResponse reads "message" and, when it
 * equals "OK" in any case, keeps the "doctors" and "images" arrays in fields; onSuccess relies on
 * that having run first, then deserializes both arrays, updates the fragment and caches each list
 * in StorageUtils. A failure or a non-OK message falls back to owner.loadRecommendDoctors and
 * owner.loadHomeImages.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.HomePageImage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeDataCallback extends HttpHelper.DefaultCallback {
    final MobileClinicsFragment owner;

    String message;
    JSONArray doctorsArray;
    JSONArray imagesArray;

    HomeDataCallback(MobileClinicsFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleFailure(Throwable t, String strMsg) {
        owner.loadRecommendDoctors();
        owner.loadHomeImages();
        return super.handleFailure(t, strMsg);
    }

    @Override
    public void parseResponse(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        message = json.optString("message");
        if ("OK".equalsIgnoreCase(message)) {
            // getJSONObject and getJSONArray throw JSONException when a key is missing, so an OK
            // reply without "result", "doctors" or "images" fails parsing instead of yielding null
            // fields.
            JSONObject result = json.getJSONObject("result");
            doctorsArray = result.getJSONArray("doctors");
            imagesArray = result.getJSONArray("images");
        } else {
            owner.loadRecommendDoctors();
            owner.loadHomeImages();
        }
    }

    @Override
    public void onSuccess(String response) {
        if ("OK".equalsIgnoreCase(message)) {
            owner.recommendDoctors = GsonUtil.createDefaultGson().fromJson(doctorsArray.toString(),
                    new RecommendDoctorTypeToken(this).getType());
            // A null or empty doctor list leaves the current adapter, cache and loaded flag
            // unchanged.
            if (null != owner.recommendDoctors && owner.recommendDoctors.size() > 0) {
                owner.loaded = true;
                owner.recommendList.setAdapter(new DoctorGridAdapter(owner.activity, owner.recommendDoctors));
                StorageUtils.putUserString("recomendDoctorList", GsonUtil.createDefaultGson().toJson(owner.recommendDoctors));
            }
            ArrayList<HomePageImage> images = GsonUtil.createDefaultGson().fromJson(imagesArray.toString(),
                    new HomeImageTypeToken(this).getType());
            if (null != images && images.size() > 0) {
                owner.homeImages = images;
                StorageUtils.putUserString("homepageImageList", GsonUtil.createDefaultGson().toJson(owner.homeImages));
                // setupBanner runs only after homeImages holds the new non-empty list; an empty
                // image list falls back to the image loader.
                owner.setupBanner();
            } else {
                owner.loadHomeImages();
            }
        }
    }
}
