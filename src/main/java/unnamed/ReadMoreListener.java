/*
 * Opens HelpSeekerActivity with the detail screen's donation as the "donation" extra, started for
 * a result under request code 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.community.DonationDetailActivity;
import com.cyvodex.ruyi.patient.ui.activitys.community.HelpSeekerActivity;

/**
 * 更多求助信息：打开这份捐赠的全部求助者；求助者列表有改动时返回 RESULT_OK，详情页随之刷新（请求码 1）。
 */
public class ReadMoreListener implements View.OnClickListener {
	final DonationDetailActivity activity;

	public ReadMoreListener(DonationDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, HelpSeekerActivity.class);
		// The donation is read at tap time, so the one currently held by the screen is passed.
		intent.putExtra("donation", DonationDetailActivity.getDonation(activity));
		activity.startActivityForResult(intent, 1);
	}
}
