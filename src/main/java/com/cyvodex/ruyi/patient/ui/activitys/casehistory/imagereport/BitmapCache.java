/*
 * Keeps decoded bitmaps in a soft-reference map keyed by URL or path, and loads missing ones on an
 * ImageLoadTask. loadImage shows a live cache hit at once. Otherwise it clears the ImageView and
 * starts the task with this object, both URLs, the chosen key and the callback. putCache adds
 * entries, and decodeSampledBitmap reads a file downsampled so that neither side exceeds 256
 * pixels.
 */
package com.cyvodex.ruyi.patient.ui.activitys.casehistory.imagereport;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

import unnamed.ImageLoadTask;

public class BitmapCache extends Activity
{
	
	public static Bitmap defaultBitmap;
	
	/**
	 * Soft references let the runtime reclaim bitmaps under memory pressure, so a key can remain
	 * while its bitmap is gone; loadImage treats that as a miss.
	 */
	private HashMap<String, SoftReference<Bitmap>> memoryCache = new HashMap<String, SoftReference<Bitmap>>();
	
	public Handler handler = new Handler();
	public final String logTag = getClass().getSimpleName();
	
	public interface ImageCallback 
	{
		public void onImageLoaded(ImageView imageView, Bitmap bitmap,
				Object... params);
	}
	
	// 缓存图片到内存
	public void putCache(String name, Bitmap bitmap)
	{
		// Empty names and null bitmaps are ignored, and a repeated name replaces the earlier
		// entry.
		if (!TextUtils.isEmpty(name) && (bitmap != null))
		{
			memoryCache.put(name, new SoftReference<Bitmap>(bitmap));
		}
	}
	
	/** 异步方式加载图片 */
	public void loadImage(ImageView imageView, String url, String defaultUrl, ImageCallback callback)
	{
		if (TextUtils.isEmpty(url) && TextUtils.isEmpty(defaultUrl))
		{
			Log.e(logTag, "no paths pass in");
			return;
		}
		String key = null;
		// true when the primary url becomes the key and false when defaultUrl is used instead;
		// ImageLoadTask receives it together with both URLs.
		boolean first = true;
		if (!TextUtils.isEmpty(url))
		{
			key = url;
		} 
		else if (!TextUtils.isEmpty(defaultUrl))
		{
			key = defaultUrl;
			first = false;
		} 
		else
		{
			return;
		}

		if (memoryCache.containsKey(key))
		{
			SoftReference<Bitmap> softReference = memoryCache.get(key);
			Bitmap bmp = softReference == null ? null : softReference.get();
			if (bmp != null)
			{
				if (callback != null)
				{
					// On a hit the callback receives defaultUrl as its extra parameter, and it
					// runs before the image is set.
					callback.onImageLoaded(imageView, bmp, defaultUrl);
				}
				imageView.setImageBitmap(bmp);
				Log.d(logTag, "hit cache");
				return;
			}
		}

		// Cleared so that a reused ImageView shows nothing from its previous image while the task
		// runs.
		imageView.setImageBitmap(null);
		new ImageLoadTask(this, first, url, defaultUrl, key, callback,
				imageView).start();
	}
	
	/** 压缩图片 */
	public Bitmap decodeSampledBitmap(String path) throws IOException
	{
		String realPath = path;
		BufferedInputStream bi = new BufferedInputStream(
				new FileInputStream(new File(realPath)));
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(bi, null, option);
		bi.close();
		int width = option.outWidth;
		int height = option.outHeight;

		// Counts halvings until both sides are at most 256. For a 1000x600 image, 1000>>1 is 500
		// and still too large, then 1000>>2 is 250 and 600>>2 is 150. So scale is 2, inSampleSize
		// becomes 4, and the result is about 250x150.
		int scale = 0;
		int max = 256;

		while ((width >> scale) > max || (height >> scale) > max)
		{
			scale++;
		}

		// The bounds pass used up the first stream, so the file is opened again for the real
		// decode.
		bi = new BufferedInputStream(new FileInputStream(new File(realPath)));
		option.inSampleSize = (int) Math.pow(2.0D, scale);
		option.inJustDecodeBounds = false;

		return BitmapFactory.decodeStream(bi, null, option);
	}
}
