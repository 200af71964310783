/*
 * Saves a bitmap the image loader has fetched into a file under the storage directory, and reports
 * each loading stage to an optional Handler as an empty message: 0 started, 2 failed, 1 completed,
 * 3 cancelled. Completion writes the file first and sends 1 from a finally block, so the handler
 * gets 1 whether or not the write succeeded.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class FileSavingImageListener implements ImageLoadingListener {

	/**
	 * Relative to the storage directory; its last segment picks PNG or JPEG.
	 */
	final String path;
	
	final Handler handler;

	FileSavingImageListener(Handler handler, String path) {
		this.handler = handler;
		this.path = path;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		if (handler != null) {
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		if (handler != null) {
			handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		File file = new File(AppConstants.STORAGE_DIR + path);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// Any last segment containing "png" in any case, such as "photo.Png", is saved as PNG;
			// everything else, including names without an extension, is saved as JPEG at quality
			// 100.
			if (!path
					.substring(path.lastIndexOf("/") + 1)
					.toUpperCase()
					.contains("PNG")) {
				loadedImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			} else {
				loadedImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
			}
			fos.flush();
			fos.close();

		} catch (Exception e) {
			Log.e(PhotoPicker.TAG, e.getMessage(), e);
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e2) {
					// ignore
				}
			}
		} finally {
			if (handler != null) {
				handler.sendEmptyMessage(1);
			}
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		if (handler != null) {
			handler.sendEmptyMessage(3);
		}
	}

}
