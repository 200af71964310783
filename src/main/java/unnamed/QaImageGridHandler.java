/*
 * Shows a toast naming the selection cap when it gets message 0; other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.patient.ui.activitys.qa.image.QaImageGridActivity;

public class QaImageGridHandler extends Handler {
	final QaImageGridActivity activity;

	public QaImageGridHandler(QaImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.showShortToast("最多选择" + QaImageGridActivity.getMaxCount(activity) + "张图片");
			break;

		}
	}
}
