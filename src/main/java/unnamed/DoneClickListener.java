/*
 * Closes the release-success screen from its done button.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.community.DrugDonationReleaseSuccessActivity;

/**
 * 发布成功页右上角的“完成”：返回键隐藏时离开此页的按钮，finish 总是带 RESULT_OK。
 */
public class DoneClickListener implements View.OnClickListener {
	final DrugDonationReleaseSuccessActivity activity;

	public DoneClickListener(DrugDonationReleaseSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Hides the soft input before the activity finishes, while its window is still showing.
		activity.hideSoftInput();
		activity.finish();
	}
}
