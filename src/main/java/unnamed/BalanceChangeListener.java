/*
 * Writes the balance that a PaymentCalculator reports into the AccountBalanceActivity's balance
 * text, followed by the yuan sign. The bought and consumed totals are ignored.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.account.AccountBalanceActivity;

public class BalanceChangeListener implements PaymentCalculator.PaymentCalculatorListener {
    final AccountBalanceActivity activity;

    public BalanceChangeListener(AccountBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCalculated(Long balance, Long bought, Long consumed) {
        AccountBalanceActivity.getBalanceText(activity).setText(balance + "元");
    }
}
