/*
 * Passes a result code in what to PaymentView.handlePayResult: 0 becomes "success", -1 "fail" and
 * -2 "cancel"; any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvodex.ruyi.patient.ui.control.PaymentView;

public class PaymentResultHandler extends Handler {

    final PaymentView paymentView;

    public PaymentResultHandler(PaymentView paymentView) {
        this.paymentView = paymentView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            PaymentView.handlePayResult(paymentView, "success");
        } else if (msg.what == -1) {
            PaymentView.handlePayResult(paymentView, "fail");
        } else if (msg.what == -2) {
            PaymentView.handlePayResult(paymentView, "cancel");
        }
    }
}
