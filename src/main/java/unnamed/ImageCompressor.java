/*
 * Shrinks a picture, given as a file path or as a content or file Uri, into a JPEG at destPath. A
 * first pass reads only the size, a second decodes with a power-of-two sample size, and then the
 * bitmap is written and recycled. Errors are only logged, so the call itself never reports whether
 * destPath was written.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片压缩：长边缩到不超过 MAX_SIDE 像素，存为 JPEG（质量 QUALITY）。失败只记日志。
 */
public class ImageCompressor {
	private static final String TAG = ImageCompressor.class.getSimpleName();
	private static final int MAX_SIDE = 1280;
	private static final int QUALITY = 80;

	public static void compressFile(String srcPath, String destPath) {
		compress(Uri.fromFile(new File(srcPath)), destPath);
	}

	/**
	 * 相册、相机返回的 Uri（content: 或 file:）。
	 */
	public static void compressUriToFile(Uri uri, String destPath) {
		compress(uri, destPath);
	}

	private static void compress(Uri uri, String destPath) {
		try {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			// inJustDecodeBounds fills outWidth and outHeight without allocating pixels.
			decode(uri, bounds);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			// The sample size doubles until the long side fits. Example: 4000x3000 steps through
			// 1, 2 and 4 and decodes at 1000x750. Integer division is used, so 2600 at size 2
			// gives 1300 and doubles again.
			while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
				options.inSampleSize *= 2;
			}
			Bitmap bitmap = decode(uri, options);
			if (bitmap == null) {
				Log.e(TAG, "cannot decode " + uri);
				return;
			}
			File dest = new File(destPath);
			// Missing parent folders are created. The result of mkdirs is not checked, so a
			// failure surfaces at the FileOutputStream.
			if (dest.getParentFile() != null) {
				dest.getParentFile().mkdirs();
			}
			FileOutputStream out = new FileOutputStream(dest);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
			} finally {
				// The stream is closed and the bitmap recycled even if writing throws.
				out.close();
				bitmap.recycle();
			}
		} catch (IOException e) {
			Log.e(TAG, "compress " + uri + " -> " + destPath, e);
		}
	}

	private static Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
		// file: Uris are opened directly; every other scheme goes through the application's
		// ContentResolver.
		InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
				: MyApplication.getInstance().getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}
}
