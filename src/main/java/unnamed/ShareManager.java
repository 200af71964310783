/*
 * Wraps ACTION_SEND intents in a chooser and starts them for a result. The static lastActivity and
 * lastRequestCode are shared by all instances, and start records them. The static
 * onActivityResult, to which the host must forward results, matches the code and clears the
 * record, so one share gives one toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 分享：交给系统的分享界面（ACTION_SEND），文字带链接，图片用本地文件。
 */
public class ShareManager {
	/**
	 * 分享界面的请求码（调用方未指定时）。
	 */
	public static final int REQUEST_SHARE = 0x5348;

	/**
	 * Held weakly so this static field does not keep a finished activity in memory; get() then
	 * returns null and the result is ignored.
	 */
	private static WeakReference<Activity> lastActivity = new WeakReference<Activity>(null);
	private static int lastRequestCode = REQUEST_SHARE;

	private final Activity activity;

	public ShareManager(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 分享文字和链接；requestCode 为结果回到 onActivityResult 时的请求码。
	 */
	public void showPopup(int requestCode, ShareContent content) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The subject is the first non-empty value of title, contentTitle and wechatTitle, or ""
		// when all three are empty.
		intent.putExtra(Intent.EXTRA_SUBJECT, first(content.title, content.contentTitle, content.wechatTitle));
		intent.putExtra(Intent.EXTRA_TEXT, text(content));
		start(intent, requestCode);
	}

	/**
	 * 分享一张图片：本地有原图（".original.jpg"）时用原图，否则用本地文件，都没有时先下载。
	 */
	public void shareUrl(final String picUrl) {
		// Files sit at STORAGE_DIR followed by picUrl, so picUrl is used directly as a relative
		// path.
		File original = new File(AppConstants.STORAGE_DIR + picUrl + ".original.jpg");
		File file = original.exists() ? original : new File(AppConstants.STORAGE_DIR + picUrl);
		if (file.exists()) {
			shareImage(file);
			return;
		}
		PhotoPicker.loadImage2(picUrl, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// After the download only the plain path is checked; if no file is there, nothing
				// is shared and no message appears.
				File downloaded = new File(AppConstants.STORAGE_DIR + picUrl);
				if (downloaded.exists()) {
					shareImage(downloaded);
				}
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				UiMessages.showShortToast(activity, "图片下载失败");
			}
		});
	}

	/**
	 * 分享界面返回：告诉用户分享结果。
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		Activity activity = lastActivity.get();
		// A result with another request code, or one that arrives after the activity is gone, is
		// left alone and the record is kept.
		if (activity == null || requestCode != lastRequestCode) {
			return;
		}
		lastActivity.clear();
		UiMessages.showShortToast(activity, resultCode == Activity.RESULT_OK ? "分享成功" : "分享已取消");
	}

	private void shareImage(File file) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		start(intent, REQUEST_SHARE);
	}

	private void start(Intent intent, int requestCode) {
		lastActivity = new WeakReference<Activity>(activity);
		lastRequestCode = requestCode;
		activity.startActivityForResult(Intent.createChooser(intent, "分享到"), requestCode);
	}

	/**
	 * 分享的文字：已带链接的文字优先，否则为标题、描述加链接。
	 */
	private static String text(ShareContent c) {
		String withUrl = first(c.messageWithUrl, c.textWithUrl, c.titleWithUrl, c.captionWithUrl, c.fullText, c.text);
		if (!TextUtils.isEmpty(withUrl)) {
			return withUrl;
		}
		// Example: no joined field, description "Hi", url "U" gives words "Hi", link "U" and the
		// result "Hi U". With no words the result starts with a space, as in " U".
		String link = first(c.shareUrl, c.url, c.targetUrl, c.pageUrl);
		String words = first(c.description, c.summary, c.content, c.message, c.caption, c.body, c.title);
		return words + (TextUtils.isEmpty(link) ? "" : " " + link);
	}

	private static String first(String... values) {
		for (String value : values) {
			if (!TextUtils.isEmpty(value)) {
				return value;
			}
		}
		return "";
	}
}
