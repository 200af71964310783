/*
 * Closes the preview screen through the adapter's activity when the shown photo is tapped,
 * wherever the tap lands.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.image.PicturePreviewActivity;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PreviewPhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

	final PicturePreviewActivity.PreviewAdapter adapter;

	public PreviewPhotoTapListener(PicturePreviewActivity.PreviewAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {

		adapter.activity.finish();

	}

}
