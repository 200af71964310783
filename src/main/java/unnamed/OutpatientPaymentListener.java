/*
 * Payment callback for the outpatient purchase screen. It always allows payment, and once paid it
 * shows a toast, sets the result and closes.
 */
package unnamed;

import android.app.Activity;

import com.cyvodex.ruyi.patient.ui.activitys.qa.BuyOutpatientDoctorActivity;
import com.cyvodex.ruyi.patient.ui.control.PaymentView;

/**
 * The outpatient visit was paid: the screen reports success to its caller and closes.
 */
public class OutpatientPaymentListener implements PaymentView.PayCallback {
	final BuyOutpatientDoctorActivity activity;

	public OutpatientPaymentListener(BuyOutpatientDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean canPay() {
		// The visit has no form to fill in, so payment is always allowed.
		return true;
	}

	@Override
	public void onPay() {
		UiMessages.showShortToast(BuyOutpatientDoctorActivity.getActivityContext(activity), "支付成功");
		// RESULT_OK is set before finish, so the calling screen's onActivityResult sees the
		// purchase as done.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
