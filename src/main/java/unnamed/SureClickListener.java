/*
 * Confirm handler for the low-balance dialog. It tears the dialog and keyboard down, then starts
 * the recharge screen from the activity's host context.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.account.RechargeActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.HandOutRedPacketActivity;

/**
 * The OK button of the "balance too low" dialog: closes it and opens the recharge screen.
 */
public class SureClickListener implements View.OnClickListener {
	final HandOutRedPacketActivity activity;
	final Dialog dialog;

	public SureClickListener(HandOutRedPacketActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog is closed before leaving, so it is not still showing when the user comes back
		// from recharging.
		dialog.dismiss();
		activity.hideSoftInput();
		activity.startActivity(new Intent(HandOutRedPacketActivity.getHostContext(activity), RechargeActivity.class));
	}
}
