/*
 * Native actions the community web page calls: decoding a QR code from an image URL with ZXing,
 * and saving a red-dot state in the user's storage.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.WebViewActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 社区网页调用的本地功能。
 */
public class WebUtil {

	/**
	 * 识别网页图片中的二维码：网页链接在应用内打开，其他内容以提示显示。
	 */
	public static void scanImage(String url, final Activity activity) {
		// Loading is asynchronous, so the result arrives in one of the callbacks below rather than
		// as a return value.
		PhotoPicker.imageLoader.loadImage(url, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
				// One int per pixel, for example 200 by 300 pixels gives 60000 entries, copied out
				// in ARGB form for the luminance source.
				int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
				bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
				try {
					// HybridBinarizer turns the luminance into black and white, and
					// MultiFormatReader tries each barcode format it knows.
					String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
							new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
					// Text that AppConstants takes as a web link opens in the in-app web view; any
					// other text is only toasted.
					if (AppConstants.isWebLink(text)) {
						activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", text));
					} else {
						UiMessages.showShortToast(activity, text);
					}
				} catch (NotFoundException e) {
					// Only NotFoundException is caught, which is what the reader throws when the
					// image holds no readable code.
					UiMessages.showShortToast(activity, "未识别到二维码");
				}
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				UiMessages.showShortToast(activity, "图片加载失败");
			}
		});
	}

	/**
	 * 记下社区网页报告的红点状态。
	 */
	public static void updateRedPoint(String state) {
		// Saved under the fixed key communityRedPoint as given, with no check on its value.
		StorageUtils.putUserString("communityRedPoint", state);
	}
}
