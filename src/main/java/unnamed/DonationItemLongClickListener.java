/*
 * Turns a long press on the donation list into the finish prompt. The row position is shifted past
 * the header and used to index the activity's donation list. That index is stored in
 * selectedIndex, which DonationOverCallback reads later. The dialog opens only for donations that
 * are not yet finished.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.domain.DonationMedicines;
import com.cyvodex.ruyi.patient.ui.activitys.community.DrugDonationXListViewActivity;

/**
 * 长按一份未完成的捐赠：询问是否已捐完。位置 0 是列表头。
 */
public class DonationItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final DrugDonationXListViewActivity activity;

	public DonationItemLongClickListener(DrugDonationXListViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - 1;
		if (index < 0 || index >= DrugDonationXListViewActivity.getDonations(activity).size()) {
			// Returning false leaves the press unhandled. This happens for the header, where
			// position 0 gives index -1, and for any row past the end of the list.
			return false;
		}
		activity.selectedIndex = index;
		DonationMedicines donation = (DonationMedicines) DrugDonationXListViewActivity.getDonations(activity).get(index);
		if (!"3".equals(donation.orderStatus)) {
			activity.showDialog();
		}
		return true;
	}
}
