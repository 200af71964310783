/*
 * Payment callback for the recharge screen. It blocks payment until an amount is chosen and closes
 * the screen after paying.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.account.RechargeActivity;
import com.cyvodex.ruyi.patient.ui.control.PaymentView;

/**
 * 充值：先选金额才能支付，支付完成后关闭充值界面。
 */
public class PaymentCallback implements PaymentView.PayCallback {
	final RechargeActivity activity;

	public PaymentCallback(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean canPay() {
		// An amount of zero or below means nothing was picked: a toast is shown and canPay returns
		// false.
		if (RechargeActivity.getSelectedAmount(activity) <= 0) {
			activity.showShortToast("请选择充值金额");
			return false;
		}
		return true;
	}

	@Override
	public void onPay() {
		activity.finish();
	}
}
