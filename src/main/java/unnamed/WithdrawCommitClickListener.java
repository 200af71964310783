/*
 * Checks the typed amount when the button is tapped, before the activity's withdrawal request
 * runs, and shows a message instead when the check fails.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.account.WithdrawNowActivity;

/**
 * The withdraw button: an empty or invalid amount is refused with a message, any other amount
 * goes to the withdrawal request, which checks it against the balance.
 */
public class WithdrawCommitClickListener implements View.OnClickListener {

	final WithdrawNowActivity activity;

	public WithdrawCommitClickListener(WithdrawNowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String amount = WithdrawNowActivity.getAmountEt(activity).getText().toString().trim();
		// An empty field gets its own message, apart from a wrong value.
		if (amount.length() == 0) {
			activity.showShortToast("请输入提现金额");
		} else if (!WithdrawAmountWatcher.isAboveZero(amount)) {
			activity.showShortToast("请输入正确的提现金额");
		} else {
			// Hides the keyboard before the request, so it is not left over the screen while the
			// request runs.
			activity.hideSoftInput();
			WithdrawNowActivity.requestWithdrawFor(activity);
		}
	}
}
