/*
 * Worker thread started for one picture. run decodes through the owning BitmapCache and stores the
 * bitmap in that cache under key. It then posts to the cache's handler, which calls the callback
 * or sets the image view directly.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport.BitmapCache;

/**
 * Decodes one picture off the UI thread for BitmapCache: the thumbnail when there is one, else
 * (or when it fails) the original; the result is cached under key and shown on the UI thread.
 */
public class ImageLoadTask extends Thread {
	final BitmapCache cache;
	final boolean first;
	final String url;
	final String defaultUrl;
	final String key;
	final BitmapCache.ImageCallback callback;
	final ImageView imageView;

	public ImageLoadTask(BitmapCache cache, boolean first, String url, String defaultUrl, String key,
			BitmapCache.ImageCallback callback, ImageView imageView) {
		this.cache = cache;
		this.first = first;
		this.url = url;
		this.defaultUrl = defaultUrl;
		this.key = key;
		this.callback = callback;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		Bitmap bmp = null;
		try {
			// first picks url; otherwise only defaultUrl is tried.
			bmp = cache.decodeSampledBitmap(first ? url : defaultUrl);
		} catch (Exception e) {
			Log.e(cache.logTag, e.getMessage(), e);
		}
		// The retry happens only when the first attempt used url. With first true and a failing
		// url, defaultUrl is tried next; with first false, there is no second try.
		if (bmp == null && first && defaultUrl != null) {
			try {
				bmp = cache.decodeSampledBitmap(defaultUrl);
			} catch (Exception e) {
				Log.e(cache.logTag, e.getMessage(), e);
			}
		}
		if (bmp == null) {
			// A failed load still caches the shared default bitmap under key and shows it.
			bmp = BitmapCache.defaultBitmap;
		}
		cache.putCache(key, bmp);
		final Bitmap result = bmp;
		cache.handler.post(new Runnable() {
			@Override
			public void run() {
				// With a callback the callback decides whether the view still shows this picture.
				if (callback != null) {
					callback.onImageLoaded(imageView, result, defaultUrl);
				} else {
					imageView.setImageBitmap(result);
				}
			}
		});
	}
}
