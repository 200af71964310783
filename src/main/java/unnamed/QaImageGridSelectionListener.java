/*
 * Updates the send button from the selection count plus the images already held in
 * ImageHolder.paths.
 */
package unnamed;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.qa.image.QaImageGridActivity;

public class QaImageGridSelectionListener implements ImageGridAdapter.SelectionListener {
	final QaImageGridActivity activity;

	public QaImageGridSelectionListener(QaImageGridActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onSelectionChanged(int selectCount) {
		// For example, 2 held plus 1 newly selected with a cap of 9 gives the label "发送(3/9)". At
		// 0 the button is disabled and switches to the account_kuang color; otherwise it is
		// enabled in text_color_fc676c.
		int textCount = ImageHolder.paths.size() + selectCount;

		if (textCount == 0) {
			QaImageGridActivity.getSendButton(activity).setEnabled(false);
			QaImageGridActivity
					.getSendButton(activity)
					.setTextColor(
							activity.getResources().getColor(
									R.color.account_kuang));
			QaImageGridActivity.getSendButton(activity).setText(
					"发送(" + textCount + "/"
							+ QaImageGridActivity.getMaxCount(activity) + ")");
		} else {
			QaImageGridActivity.getSendButton(activity).setEnabled(true);
			QaImageGridActivity
					.getSendButton(activity)
					.setTextColor(
							activity.getResources().getColor(
									R.color.text_color_fc676c));
			QaImageGridActivity.getSendButton(activity).setText(
					"发送(" + textCount + "/"
							+ QaImageGridActivity.getMaxCount(activity) + ")");
		}
	}
}
