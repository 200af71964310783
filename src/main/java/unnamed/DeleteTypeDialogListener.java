/*
 * Keeps the long-pressed position and, on OK, passes it with the activity to
 * WithdrawSelectActivity.deleteTypeFor.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.account.WithdrawSelectActivity;

/**
 * OK on "删除卡信息？" deletes the withdrawal method at the long-pressed position.
 */
public class DeleteTypeDialogListener extends ConfirmDialogs.ConfirmCallbackAdapter {

	final WithdrawSelectActivity activity;
	final int position;

	public DeleteTypeDialogListener(WithdrawSelectActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		WithdrawSelectActivity.deleteTypeFor(activity, position);
	}
}
