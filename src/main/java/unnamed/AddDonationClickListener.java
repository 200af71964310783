/*
 * Click handler for the add button of the donation list: it starts MyDonationActivity for a result
 * under the list activity's REQUEST_REFRESH code, so the return reaches that list's
 * onActivityResult.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.community.DrugDonationXListViewActivity;
import com.cyvodex.ruyi.patient.ui.activitys.community.MyDonationActivity;

/**
 * “新增”：打开我要捐赠；捐赠发布后返回 RESULT_OK，列表从第一页刷新（请求码 1）。
 */
public class AddDonationClickListener implements View.OnClickListener {
	final DrugDonationXListViewActivity activity;

	public AddDonationClickListener(DrugDonationXListViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, MyDonationActivity.class), DrugDonationXListViewActivity.REQUEST_REFRESH);
	}
}
