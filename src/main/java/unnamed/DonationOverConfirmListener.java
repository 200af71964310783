/*
 * Connects the confirm dialog to the list activity: only the confirm button acts, and it calls
 * sureDonationOver for the selected donation.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.community.DrugDonationXListViewActivity;

/**
 * “已捐完”确认：确定后把所选捐赠标记为已完成。
 */
public class DonationOverConfirmListener extends ConfirmDialogs.ConfirmCallbackAdapter {
	final DrugDonationXListViewActivity activity;

	public DonationOverConfirmListener(DrugDonationXListViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.sureDonationOver();
	}
}
