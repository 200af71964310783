/*
 * Adds the selected paths to ImageHolder.paths until the cap is reached, then returns RESULT_OK
 * and closes the picker.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.image.QaImageGridActivity;

import java.util.ArrayList;

public class QaImageGridSendClickListener implements View.OnClickListener {
	final QaImageGridActivity activity;

	public QaImageGridSendClickListener(QaImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 现将选择的图片装入数据
		ArrayList<String> paths = new ArrayList<String>();
		for (String imgPath : QaImageGridActivity.getAdapter(activity).selectedImages
				.values()) {
			paths.add(imgPath);
		}
		// With a cap of 9 and 7 held, only 2 of 3 selections are kept; HashMap value order decides
		// which.
		for (int i = 0; i < paths.size(); i++) {
			if (ImageHolder.paths.size() < QaImageGridActivity
					.getMaxCount(activity)) {

				ImageHolder.paths.add(paths.get(i));
			}

		}
		activity.setResult(Activity.RESULT_OK);
		activity.finish();

	}
}
