/*
 * Reports image-loading stages to an optional Handler as message codes, without touching the file
 * system, using the same codes as the file-saving listener: 0 started, 1 completed, 2 failed, 3
 * cancelled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class HandlerImageListener extends SimpleImageLoadingListener {

	final Handler handler;

	HandlerImageListener(Handler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		if (handler != null) {
			// Takes a pooled message; the handler sees the same result as sendEmptyMessage(0).
			Message msg = Message.obtain();
			msg.what = 0;
			handler.sendMessage(msg);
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
		if (handler != null) {
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		if (handler != null) {
			handler.sendEmptyMessage(3);
		}
	}
}
