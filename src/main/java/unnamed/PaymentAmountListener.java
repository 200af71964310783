/*
 * Reacts to a change in the account balance applied to a PaymentView. It records and shows the
 * balance amount, then works out what is left to pay by other means. It then updates the
 * other-payment label and the method checkboxes.
 */
package unnamed;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.control.PaymentView;

public class PaymentAmountListener implements PaymentCalculator.PaymentCalculatorListener {

    final PaymentView view;

    public PaymentAmountListener(PaymentView view) {
        this.view = view;
    }

    @Override
    public void onAmountChanged(Long paymentAmount, Long useable, Long total) {

        view.balanceUsed = paymentAmount;

        PaymentView.getUserBalanceText(view).setText(paymentAmount + "元");

        // 剩余待付金额
        PaymentView.setAmountToPay(view, view.getPayInfo().totalMoney - paymentAmount);
        // Example: totalMoney 100 and paymentAmount 30 give 70, shown as "70元". A paymentAmount of
        // 120 gives -20, which shows "0元" and turns off the alipay, union and wx checks and their
        // selected flags.
        if (PaymentView.isBalanceSelected(view)) {
            if (PaymentView.getAmountToPay(view) < 0) {
                PaymentView.getOtherPaymentText(view).setText("0元");
                PaymentView.getAlipayCheck(view).setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
                PaymentView.getUnionCheck(view).setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
                PaymentView.getWxCheck(view).setBackgroundResource(R.drawable.btn_choose_way_to_pay_off);
                PaymentView.setAlipaySelected(view, false);
                PaymentView.setUnionSelected(view, false);
                PaymentView.setWxSelected(view, false);
            } else {
                PaymentView.getOtherPaymentText(view).setText(Math.abs(PaymentView.getAmountToPay(view)) + "元");
            }
        } else {
            // When the balance is not selected, the full order total is shown as still to pay,
            // even though amountToPay was reduced above.
            PaymentView.getOtherPaymentText(view).setText(view.getPayInfo().totalMoney + "元");
        }

    }

}
