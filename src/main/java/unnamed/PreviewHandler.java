/*
 * Turns messages from the fetch thread into callback calls on the thread that created the handler:
 * what 1 unpacks the bundle into onSuccess, what 0 becomes onError("0"), and other codes are
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class PreviewHandler extends Handler {

	final LinkPreviewParser.LinkPreviewCallback callback;

	PreviewHandler(LinkPreviewParser.LinkPreviewCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			if (callback != null) callback.onError("0");
			break;
		case 1:
			if (callback != null) {
				callback.onSuccess(msg.getData().getString("title"),
						msg.getData().getString("description"),
						msg.getData().getString("image"));
			}
			break;
		default:
			break;
		}
	}

}
