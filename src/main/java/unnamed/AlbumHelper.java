/*
 * Reads every image row from the MediaStore external images table, newest first, and builds two
 * views of the same ImageItem objects: the flat chatImages list and a list of ImageBucket groups
 * keyed by bucket display name. The single instance keeps both between calls. getImageBuckets
 * returns whatever the last init produced, which is an empty list until init has run. getImages
 * always rereads before returning, which refreshes the buckets as well.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.cyvodex.ruyi.patient.domain.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机相册：从 MediaStore 读出全部图片（新的在前），并按相册分组。只在主线程使用。
 */
public class AlbumHelper {
	/**
	 * Created lazily by getInstance and kept for the life of the process.
	 */
	private static AlbumHelper instance;

	/**
	 * 全部图片，init 时读取。
	 */
	public List<ImageItem> chatImages = new ArrayList<ImageItem>();
	private List<ImageBucket> buckets = new ArrayList<ImageBucket>();

	private AlbumHelper() {
	}

	public static AlbumHelper getInstance() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	/**
	 * 重新读取相册。
	 */
	public void init(Context context) {
		List<ImageItem> images = new ArrayList<ImageItem>();
		// LinkedHashMap keeps buckets in the order their first image appears, and rows arrive
		// newest first, so the bucket with the most recent image comes first. For example, rows
		// Camera, Screenshots, Camera give [Camera (2), Screenshots (1)].
		Map<String, ImageBucket> bucketMap = new LinkedHashMap<String, ImageBucket>();
		String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED };
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					ImageItem item = new ImageItem();
					// The column indexes follow the order of the columns array: 0 is _ID, 1 is
					// DATA, 2 is BUCKET_DISPLAY_NAME and 3 is DATE_ADDED.
					item.imageId = cursor.getString(0);
					item.imagePath = cursor.getString(1);
					item.dateAdded = cursor.getString(3);
					images.add(item);
					String bucketName = cursor.getString(2);
					// A null bucket name is a valid HashMap key, so images without a bucket name
					// all share one bucket whose name is null.
					ImageBucket bucket = bucketMap.get(bucketName);
					if (bucket == null) {
						bucket = new ImageBucket();
						bucket.bucketName = bucketName;
						bucket.imageList = new ArrayList<ImageItem>();
						bucketMap.put(bucketName, bucket);
					}
					bucket.imageList.add(item);
					bucket.count++;
				}
			} finally {
				cursor.close();
			}
		}
		// Both fields are replaced only after the whole cursor is read, so a caller never sees a
		// half-filled list. When query returns null, both fields become empty.
		chatImages = images;
		buckets = new ArrayList<ImageBucket>(bucketMap.values());
	}

	/**
	 * 相册列表（init 时读取）。
	 */
	public List<ImageBucket> getImageBuckets() {
		return buckets;
	}

	/**
	 * 重新读取后的全部图片。
	 */
	public List<ImageItem> getImages(Context context) {
		init(context);
		return chatImages;
	}
}
