/*
 * Process-wide singleton that shows and caches remote images through Universal Image Loader, and
 * runs the flow for taking a photo or choosing one from the gallery, with an optional square crop.
 * Display and load calls look for a copy under the storage directory first; otherwise they fetch
 * over the network with a listener that writes the bitmap to that file. In the pick flow,
 * showPicker stores the activity, view and destination, the popup buttons start camera or gallery,
 * and onActivityResult either starts a crop or compresses the image to destPath. saveState and
 * restoreState carry the pending files and crop flag across activity recreation.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.MainActivity;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.qa.image.QaImageGridActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoPicker {

	static final String TAG = PhotoPicker.class.getSimpleName();

	private static PhotoPicker instance;

	private PhotoPicker() {
	}

	/**
	 * Created on the first call and then kept for the life of the process.
	 */
	public static PhotoPicker getInstance() {
		if (instance == null) {
			instance = new PhotoPicker();
		}
		return instance;

	}

	public static ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Thumbnail options: a spinner while loading or for an empty URI, a small broken-picture image
	 * on failure, cached in memory and on disk.
	 */
	public static DisplayImageOptions THUMBNAIL_OPTIONS = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.spinner_48_inner_holo)
			.showImageForEmptyUri(R.drawable.spinner_48_inner_holo)
			.showImageOnFail(R.drawable.icon_pic_break_small)
			.cacheInMemory(true).cacheOnDisk(true).build();

	public static DisplayImageOptions AVATAR_OPTIONS = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.spinner_48_inner_holo)
			.showImageForEmptyUri(R.drawable.spinner_48_inner_holo)
			.showImageOnFail(R.drawable.avatars_icon)
			.cacheInMemory(true).cacheOnDisk(true).build();

	/**
	 * Full-size images are not scaled and not held in memory, only cached on disk.
	 */
	public static DisplayImageOptions ORIGINAL_OPTIONS = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.spinner_48_inner_holo)
			.showImageOnFail(R.drawable.icon_pic_break_big)
			.imageScaleType(ImageScaleType.NONE)
			.cacheInMemory(false).cacheOnDisk(true).build();

	public static DisplayImageOptions CACHE_OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();

	static {
		// Turns off the image library's own logging once, when the class loads.
		L.writeLogs(false);
	}

	public static void display(final ImageView imageView, String url) {
		display(imageView, url, null);
	}

	public static void display(final ImageView imageView, String url,
			Handler handler) {
		// The URL doubles as the save path; for http(s) URLs display replaces it anyway.
		display(imageView, url, url, handler, AVATAR_OPTIONS);
	}

	public static void displayOriginal(final ImageView imageView, String url) {
		displayOriginal(imageView, url, null);
	}

	public static void displayOriginal(final ImageView imageView, String url,
			Handler handler) {
		// The full-size save path is the URL with ".original.jpg" appended once, so "a/b.jpg"
		// becomes "a/b.jpg.original.jpg" and an already suffixed URL is kept; for http(s) URLs
		// display derives the save path from the URL instead, dropping the suffix.
		display(imageView, url,
				url != null && !url.endsWith(".original.jpg") ? url
						+ ".original.jpg" : url, handler, ORIGINAL_OPTIONS);
	}

	public static void display(final ImageView imageView, String url,
			String saveUrl, Handler handler, DisplayImageOptions displayOptions) {

		if (!StringUtils.isEmpty(url) && !"-1".equals(url)
				&& "null".equals(url)) {
		}

		// The loader is set up with defaults on first use, so callers need not configure it.
		if (!imageLoader.isInited()) {
			ImageLoaderConfiguration config = ImageLoaderConfiguration
					.createDefault(imageView.getContext());
			imageLoader.init(config);
		}

		if (!StringUtils.isEmpty(url)
				&& (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))) {
			saveUrl = Uri.parse(url).getPath();
			while (saveUrl.startsWith("/")) {
				saveUrl = saveUrl.substring(1);
			}
		} else {
			// Any other value is taken as relative to the image server and prefixed with its base
			// address, while saveUrl keeps the caller's value.
			url = AppConstants.IMAGE_URL + url;
		}

		File file = new File(AppConstants.STORAGE_DIR + saveUrl);
		// An existing copy is shown from a file URI and the listener only reports progress;
		// otherwise the parent folders are made and the fetched bitmap is written to this file for
		// next time.
		if (file.exists()) {
			imageLoader.displayImage("file:///" + file.getAbsolutePath(),
					imageView, displayOptions, new HandlerImageListener(handler));
		} else {
			file.getParentFile().mkdirs();
			imageLoader.displayImage(url, imageView, displayOptions,
					new FileSavingImageListener(handler, saveUrl));
		}

	}

	/**
	 * Loads a bitmap without a view, for the ".original.jpg" variant of the given path.
	 */
	public static void loadImage(String url, SimpleImageLoadingListener listener) {
		loadImage2(url != null && !url.endsWith(".original.jpg") ? url
				+ ".original.jpg" : url, listener);
	}

	public static void loadImage2(String url,
			final SimpleImageLoadingListener listener) {
		// Unlike display, which has a view, this uses the application context to initialise the
		// loader.
		if (!imageLoader.isInited()) {
			ImageLoaderConfiguration config = ImageLoaderConfiguration
					.createDefault(MyApplication.getInstance()
							.getApplicationContext());
			imageLoader.init(config);
		}

		// The argument is used as a path relative to both the storage directory and the image
		// server base, as the two concatenations show.
		File file = new File(AppConstants.STORAGE_DIR + url);
		if (file.exists()) {
			imageLoader.loadImage("file:///" + file.getAbsolutePath(), listener);
		} else {
			file.getParentFile().mkdirs();
			// The wrapping listener writes the bitmap to the file, then hands it to the caller's
			// listener.
			imageLoader.loadImage(AppConstants.IMAGE_URL + url,
					new CachingImageListener(listener, url));
		}

	}

	/**
	 * Final location of the picked image: a crop result is renamed to it, and an uncropped pick is
	 * compressed into it.
	 */
	private String destPath;

	public final static String TEMP_PHOTO_NAME = "temp_photo.jpg";

	/**
	 * Request codes given to startActivityForResult; onActivityResult acts on the first three and
	 * returns false for REQUEST_GALLERY.
	 */
	public final static int REQUEST_CAMERA = 1;

	public final static int REQUEST_PICK = 2;

	public final static int REQUEST_CROP = 3;

	public final static int REQUEST_GALLERY = 4;

	/**
	 * Camera output file; package-visible so the popup click handlers can set it before the camera
	 * starts.
	 */
	File cameraFile;

	/**
	 * Where the crop activity writes its output before it is renamed to destPath.
	 */
	private File cropFile;

	/**
	 * When true, a picked or captured image is cropped before it reaches destPath.
	 */
	private boolean needCut;

	private View.OnClickListener clickListener = new PickerClickListener(this);

	/**
	 * Popup button handler; sourceType is sent to the multi-select image grid as its "count"
	 * extra.
	 */
	class SourceChooserListener implements View.OnClickListener {

		private int sourceType;

		SourceChooserListener(int sourceType) {
			this.sourceType = sourceType;
		}

		@Override
		public void onClick(View v) {
			// Dismissed before branching, so any button closes the popup.
			popupWindow.dismiss();
			switch (v.getId()) {
			case R.id.btn_myquestion_first:// 拍照
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// 判断存储卡是否可以用，可用进行存储
				if (isSdCardMounted()) {
					// Without mounted storage the camera gets no output file, and cameraFile keeps
					// its previous value.
					cameraFile = createUploadFile();
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(cameraFile));
				}
				activity.startActivityForResult(intent, REQUEST_CAMERA);
				break;
			case R.id.btn_myquestion_second:// 从相册中选择
				if (multiSelect) {
					// Cleared on use, so a later tap before the next showPicker call opens the
					// single-image picker.
					multiSelect = false;
					Intent mintent = new Intent(activity, QaImageGridActivity.class);
					mintent.putExtra("count", sourceType);
					mintent.putExtra("imagelist",
							(Serializable) AlbumHelper.getInstance().getImages(activity));
					activity.startActivityForResult(mintent, REQUEST_GALLERY);
				} else {
					intent = new Intent(Intent.ACTION_PICK);
					intent.setType("image/*");
					activity.startActivityForResult(intent, REQUEST_PICK);
				}
				break;
			case R.id.btn_cancel:
				popupWindow.dismiss();
				break;

			}
		}
	}

	PicPopupWindow popupWindow;

	/**
	 * Activity that receives the results; set by showPicker and, failing that, filled in by
	 * startCrop.
	 */
	Activity activity;

	private ImageView imageView;

	boolean multiSelect = false;

	public String getDestPath() {
		return destPath;
	}

	public void setDestPath(String destPath) {
		this.destPath = destPath;
	}

	public File getCameraFile() {
		return cameraFile;
	}

	public void setCameraFile(File cameraFile) {
		this.cameraFile = cameraFile;
	}

	public File getCropFile() {
		return cropFile;
	}

	public void setCropFile(File cropFile) {
		this.cropFile = cropFile;
	}

	public boolean isNeedCut() {
		return needCut;
	}

	public void setNeedCut(boolean needCut) {
		this.needCut = needCut;
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}

	/**
	 * Reads paths from the singleton but needCut from this instance; they agree when this is the
	 * singleton.
	 */
	public void saveState(Bundle outState1) {

		PhotoPicker photoPicker = PhotoPicker.getInstance();

		// The keys must match those read in restoreState.
		outState1.putString("destFileName", photoPicker.getDestPath());
		if (photoPicker.getCameraFile() != null) {
			outState1.putString("tempFile1", photoPicker.getCameraFile()
					.getAbsolutePath());
		}
		if (photoPicker.getCropFile() != null) {
			outState1.putString("tempFile2", photoPicker.getCropFile()
					.getAbsolutePath());
		}
		outState1.putBoolean("isNeedCut", needCut);
	}

	public void restoreState(Bundle savedInstanceState) {
		// A null bundle means a fresh start and leaves the current state as it is.
		if (savedInstanceState != null) {

			PhotoPicker.getInstance().setDestPath(
					savedInstanceState.getString("destFileName"));
			String file1 = savedInstanceState.getString("tempFile1");
			String file2 = savedInstanceState.getString("tempFile2");
			// Absent entries leave whatever file the singleton already holds.
			if (!TextUtils.isEmpty(file1)) {
				PhotoPicker.getInstance().setCameraFile(new File(file1));
			}
			if (!TextUtils.isEmpty(file2)) {
				PhotoPicker.getInstance().setCropFile(new File(file2));
			}
			needCut = savedInstanceState.getBoolean("isNeedCut");
		}
	}

	/**
	 * Single-image flow: the popup is anchored to imageView, else to the focused view, else to the
	 * window's decor view; with multiSelect reset, its gallery button opens the system picker.
	 */
	public void showPicker(Activity activity, ImageView imageView,
			String destPath, boolean needCut) {

		this.activity = activity;
		this.imageView = imageView;
		this.destPath = destPath;
		this.needCut = needCut;
		this.multiSelect = false;

		popupWindow = new PicPopupWindow(activity, new SourceChooserListener(1));
		View view = imageView != null ? imageView : activity.getCurrentFocus();
		if (view == null) {
			view = activity.getWindow().getDecorView();
		}
		popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Multi-select variant: imageView is not set here, so a view stored by an earlier call still
	 * serves as the anchor, and cropping is switched off.
	 */
	public void showPicker(Activity activity, String destPath,
			boolean multiSelect, int sourceType) {

		this.activity = activity;
		this.destPath = destPath;
		this.multiSelect = multiSelect;
		this.needCut = false;

		popupWindow = new PicPopupWindow(activity, new SourceChooserListener(sourceType));
		View view = imageView != null ? imageView : activity.getCurrentFocus();
		if (view == null) {
			view = activity.getWindow().getDecorView();
		}
		popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Asks for a 1:1 crop scaled to 400 by 400 pixels, written as JPEG to a new upload file
	 * instead of being returned as data.
	 */
	private void startCrop(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");

		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		intent.putExtra("outputX", 400);
		intent.putExtra("outputY", 400);

		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);

		intent.putExtra("outputFormat", "JPEG");

		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", false);

		cropFile = createUploadFile();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
		// With no stored activity, the image view's context is cast to Activity, else
		// MainActivity.instance is used.
		activity = activity != null ? activity
				: imageView != null ? (Activity) imageView.getContext()
						: MainActivity.instance;
		activity.startActivityForResult(intent, REQUEST_CROP);
	}

	/**
	 * True when the flow has ended for this request: image stored at destPath, pick cancelled, or
	 * no card. False while a crop is pending, after a cancelled camera or crop, or for other request
	 * codes.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
			throws Exception {
		File file;

		boolean handled = false;

		Log.d(TAG, "onActivityResult:requestCode=" + requestCode
				+ ",resultCode=" + resultCode);

		if (requestCode == REQUEST_PICK) {
			if (data != null) {
				// saveImage returns true when it started a crop, so the flow counts as finished
				// only when the image was compressed directly.
				handled = !saveImage(data.getData());
			} else {
				// No data means the pick ended without a choice; the flow ends with nothing
				// stored.
				handled = true;
			}
		} else if (requestCode == REQUEST_CAMERA) {
			if (resultCode != Activity.RESULT_OK) {
				return handled;
			} else {
				if (isSdCardMounted()) {
					// Uses the file made when the camera was launched; after activity recreation
					// it is there only if restoreState ran.
					handled = !saveImage(Uri.fromFile(cameraFile));
				} else {
					UiMessages.showShortToast(activity, "未找到存储卡，无法存储照片！");
					handled = true;
				}
			}
		} else if (requestCode == REQUEST_CROP) {
			if (resultCode != Activity.RESULT_OK) {
				return handled;
			}

			Log.d(TAG, "取得截图:" + cropFile.getAbsolutePath());
			Log.d(TAG, "将截图移至:" + destPath);

			file = new File(destPath);
			// Destination folders are created first, since renameTo needs an existing parent.
			file.getParentFile().mkdirs();
			cropFile.renameTo(file);
			if (imageView != null) {
				imageLoader.displayImage("file:///" + file.getAbsolutePath(),
						imageView, AVATAR_OPTIONS, null);
			}
			try {
				// The camera original is dropped after cropping; any exception here, such as a
				// null cameraFile after a gallery pick, is ignored.
				cameraFile.delete();
			} catch (Exception e) {
			}
			handled = true;
		}
		return handled;
	}

	/**
	 * Random 15-character name under the upload folder; parent folders are created, the file
	 * itself is not.
	 */
	final File createUploadFile() {
		File file = new File(AppConstants.STORAGE_DIR + "upload/"
				+ StringUtils.randomString(15) + ".jpg");
		file.getParentFile().mkdirs();
		return file;
	}

	/**
	 * Returns true only when a crop was started, meaning another activity result is still to come.
	 */
	private boolean saveImage(Uri data) {
		Log.d(TAG, "save:uri=" + data + ",isNeedCut=" + needCut);
		boolean handled = false;
		if (needCut) {
			startCrop(data);
			handled = true;
		} else {
			Log.d(TAG, "压缩图片:" + destPath);
			// Without cropping, the image is compressed straight into destPath.
			ImageCompressor.compressUriToFile(data, destPath);
		}
		return handled;
	}

	/**
	 * Result of the camera/storage permission request: a refusal is told to the user, who then
	 * chooses the picture again.
	 */
	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
			int[] grantResults) {
		// Stops at the first refusal so the toast appears once; an empty results array shows
		// nothing.
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				UiMessages.showShortToast(activity, "没有拍照或读取相册的权限");
				return;
			}
		}
	}

	/**
	 * 检测Sdcard是否存在
	 */
	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * Compresses a local image into year/month/day subfolders of a temporary folder, copies it
	 * under the ".original.jpg" suffix so both variants exist locally, and returns the path
	 * relative to the storage directory.
	 */
	public String cacheImage(String image) {
		String tempPath = AppConstants.STORAGE_DIR
				+ ("RuyiFiletemp/casehistory/DiseaseCourse/2460/" + new SimpleDateFormat(
						"yyyy/MM/dd").format(new Date())) + "/" + StringUtils.randomString(10)
				+ ".jpg";

		ImageCompressor.compressFile(image, tempPath);

		try {
			// A failed copy is only logged; the compressed path is still returned.
			StorageUtils.copyFile(tempPath, tempPath + ".original.jpg");
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}

		// Removing the storage prefix gives the relative form that the display and load methods
		// take.
		return tempPath.substring(AppConstants.STORAGE_DIR.length());
	}
}
