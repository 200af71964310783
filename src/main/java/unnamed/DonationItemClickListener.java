/*
 * Maps the clicked row to the activity's donation list and records it in selectedIndex. It also
 * moves the row's unread count into the activity's read total and opens DonationDetailActivity
 * with the donation as an extra.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.domain.DonationMedicines;
import com.cyvodex.ruyi.patient.ui.activitys.community.DonationDetailActivity;
import com.cyvodex.ruyi.patient.ui.activitys.community.DrugDonationXListViewActivity;

/**
 * 打开一份捐赠的详情（请求码 2，返回时带回它的 orderStatus）。位置 0 是列表头，所以行号减一；
 * 这一行的未读求助计入已读，角标清除。
 */
public class DonationItemClickListener implements AdapterView.OnItemClickListener {
	final DrugDonationXListViewActivity activity;

	public DonationItemClickListener(DrugDonationXListViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - 1;
		if (index < 0 || index >= DrugDonationXListViewActivity.getDonations(activity).size()) {
			return;
		}
		// Stored before the detail opens, so the orderStatus it returns can be applied to this
		// row.
		activity.selectedIndex = index;
		DonationMedicines donation = (DonationMedicines) DrugDonationXListViewActivity.getDonations(activity).get(index);
		// Only a non-empty, all-digit count is parsed, so text such as "-1" is left as it is.
		// Example: "4" adds 4 to the read total and the badge becomes "0".
		if (!TextUtils.isEmpty(donation.unReadCnt) && TextUtils.isDigitsOnly(donation.unReadCnt)) {
			int unread = Integer.parseInt(donation.unReadCnt);
			if (unread > 0) {
				DrugDonationXListViewActivity.setReadCount(activity,
						DrugDonationXListViewActivity.getReadCount(activity) + unread);
				donation.unReadCnt = "0";
				DrugDonationXListViewActivity.getAdapter(activity).notifyDataSetChanged();
			}
		}
		activity.startActivityForResult(new Intent(activity, DonationDetailActivity.class).putExtra("donation", donation), DrugDonationXListViewActivity.REQUEST_ORDER_STATUS);
	}
}
