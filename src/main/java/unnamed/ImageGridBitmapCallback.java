/*
 * Puts a loaded bitmap into its grid cell only when the first extra argument equals the
 * ImageView's tag, which getView set to the item's imagePath; null views or bitmaps and mismatches
 * are logged and ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.BitmapCache;

class ImageGridBitmapCallback implements BitmapCache.ImageCallback {
	final ImageGridAdapter adapter;

	ImageGridBitmapCallback(ImageGridAdapter gridAdapter) {
		adapter = gridAdapter;
	}

	@Override
	public void onImageLoaded(ImageView ivshow, Bitmap bitmap, Object... arrobject) {


		if (ivshow == null || bitmap == null) {
			Log.e(adapter.logTag, "callback, bmp null");
			return;
		}

		String path = (String) arrobject[0];

		if (path != null && path.equals((String) ivshow.getTag())) {
			ivshow.setImageBitmap(bitmap);
		} else {
			Log.e(adapter.logTag, "callback, bmp not match");
		}

	}
}
