/*
 * Runs the AliPay pay call with the view's pay data on its own thread, then posts the returned
 * result string as a what 1 message to the view's handler, which handles it on that handler's
 * thread.
 */
package unnamed;

import android.os.Message;

import com.alipay.android.app.sdk.AliPay;
import com.cyvodex.ruyi.patient.ui.control.PaymentView;

public class PaymentThread extends Thread{

    final PaymentView paymentView;

    public PaymentThread(PaymentView paymentView) {
        this.paymentView = paymentView;
    }

    @Override
    public void run() {
        // 构造AliPay 对象
        AliPay alipay = new AliPay(PaymentView.getActivity(paymentView), paymentView.handler);
        // 调用支付接口
        String payResult = alipay.pay(PaymentView.getPayData(paymentView));
        Message msg = new Message();
        msg.what = 1;
        msg.obj = payResult;
        paymentView.handler.sendMessage(msg);
    }
}
