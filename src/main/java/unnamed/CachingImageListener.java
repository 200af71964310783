/*
 * Wraps an optional SimpleImageLoadingListener so that a bitmap the image loader fetched is also
 * written to a file under the storage directory before the wrapped listener hears of completion.
 * Start, failure and cancellation are passed on unchanged. Completion first writes the file, then
 * calls the delegate from a finally block, so the caller is told even when writing fails.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class CachingImageListener implements ImageLoadingListener {

	/**
	 * Path relative to the storage directory; its last segment decides the file's format.
	 */
	private final String path;

	final SimpleImageLoadingListener delegate;

	CachingImageListener(SimpleImageLoadingListener listener, String path) {
		delegate = listener;
		this.path = path;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		if (delegate != null) {
			delegate.onLoadingStarted(imageUri, view);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		if (delegate != null) {
			delegate.onLoadingFailed(imageUri, view, failReason);
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		File file = new File(AppConstants.STORAGE_DIR + path);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// Only the last path segment is checked: "a/b.png" becomes "B.PNG", which contains
			// PNG, so the bitmap is stored lossless as PNG; "png/x.jpg" becomes "X.JPG" and is
			// stored as JPEG at quality 100.
			if (!path.substring(path.lastIndexOf("/") + 1)
					.toUpperCase().contains("PNG")) {
				loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			} else {
				loadedImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
			}
			fos.flush();
			fos.close();

		} catch (Exception e) {
			// Errors are logged, not rethrown, so the delegate in the finally block still receives
			// the bitmap.
			Log.e(PhotoPicker.TAG, e.getMessage(), e);
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e2) {
					// ignore
				}
			}
		} finally {
			if (delegate != null) {
				delegate.onLoadingComplete(imageUri, view, loadedImage);
			}
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		if (delegate != null) {
			delegate.onLoadingCancelled(imageUri, view);
		}
	}

}
