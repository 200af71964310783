/*
 * Payment callback for buying pennants. canPay checks the count the activity holds, and onPay only
 * finishes the screen.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.account.PennantsBuy;
import com.cyvodex.ruyi.patient.ui.control.PaymentView;

/**
 * Payment of the pennants bought on PennantsBuy. Payment is allowed for one pennant or more; once
 * the payment view reports it paid, the screen closes and the pennant list shows the new count.
 */
public class PennantsBuyPaymentListener implements PaymentView.PayCallback {

	final PennantsBuy activity;

	public PennantsBuyPaymentListener(PennantsBuy activity) {
		this.activity = activity;
	}

	@Override
	public boolean canPay() {
		Long count = PennantsBuy.getCount(activity);
		// A null count means no valid number was ever entered, and it blocks payment just like 0.
		if (count == null || count < 1) {
			activity.showShortToast("不能少于一个");
			return false;
		}
		return true;
	}

	@Override
	public void onPay() {
		activity.finish();
	}
}
