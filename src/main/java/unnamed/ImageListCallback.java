/*
 * Loads a topic's images for PicturePreviewActivity and opens the preview on a chosen image.
 * parseResponse fills activity.images from result.images when the message is "OK". onSuccess then
 * reads that list and does nothing while it is null.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.qa.image.PicturePreviewActivity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageListCallback extends HttpHelper.DefaultCallback {
	final PicturePreviewActivity activity;
	final String imageId;

	public ImageListCallback(PicturePreviewActivity chatImagesActivity,
			String string) {
		activity = chatImagesActivity;
		imageId = string;
	}

	@Override
	public void onSuccess(String s) {
		if (activity.images != null) {
			// The current index becomes the last image whose id equals imageId; each image gets
			// the intent's topicId, and updateImage runs once per image.
			for (int i = 0; i < activity.images.size(); i++) {
				if (activity.images.get(i).getId().equals(imageId)) {
					PicturePreviewActivity.setCurrentIndex(activity, i);
				}
				activity.images.get(i).setTopicId(
						activity.getIntent().getStringExtra("topicId"));

				PicturePreviewActivity.updateImage(activity);
			}

			// A new adapter is built over the fetched images before the pager is set to the
			// current index.
			PicturePreviewActivity.setPreviewAdapter(activity,
					activity.new PreviewAdapter(PicturePreviewActivity
							.getImages(activity)));
			PicturePreviewActivity.getPager(activity).setAdapter(
					PicturePreviewActivity.getPreviewAdapter(activity));
			PicturePreviewActivity.getPager(activity).setCurrentItem(
					PicturePreviewActivity.getCurrentIndex(activity));
			PicturePreviewActivity.getPreviewAdapter(activity)
					.notifyDataSetChanged();
		}

	}

	@Override
	public void parseResponse(String s) throws JSONException {
		Gson gs = GsonUtil.createDefaultGson();
		JSONObject job = new JSONObject(s);
		String message = job.getString("message");

		if ("OK".equalsIgnoreCase(message)) {
			JSONObject jrs = job.getJSONObject("result");
			activity.images = gs.fromJson(jrs.optJSONArray("images") + "",
					new ImagesListToken(this).getType());

		} else if ("NG".equalsIgnoreCase(message)) {

		}

	}
}
