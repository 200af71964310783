/*
 * Click handler for the add button of the drug-receive list: it starts FreeGetMedicineActivity
 * from that list activity with startActivityForResult, so the result returns to the list's
 * onActivityResult under request code 0.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.community.DrugReceiveXListViewActivity;
import com.cyvodex.ruyi.patient.ui.activitys.community.FreeGetMedicineActivity;

/**
 * “新增”：打开免费领取申请表；无论结果如何，请求码 0 的返回都会从第一页重新加载申请列表。
 */
public class AddApplyClickListener implements View.OnClickListener {
	final DrugReceiveXListViewActivity activity;

	public AddApplyClickListener(DrugReceiveXListViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, FreeGetMedicineActivity.class), 0);
	}
}
