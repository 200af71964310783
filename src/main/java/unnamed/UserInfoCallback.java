/*
 * Listener that PaymentCalculator calls back with three account values; each value goes into its
 * matching TextView found through BaseFragmentActivity.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.BaseFragmentActivity;

/**
 * Fills the account pane's balance (with the 元 suffix), pennant stock and credits once
 * PaymentCalculator has them.
 */
public class UserInfoCallback implements PaymentCalculator.PaymentCalculatorListener {
    final BaseFragmentActivity activity;

    public UserInfoCallback(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserInfoLoaded(Long balance, Long stock, Long credits) {
        // The values are turned into text by concatenation and String.valueOf, so a null value
        // shows as the text "null".
        BaseFragmentActivity.getBalanceText(activity).setText(balance + "元");
        BaseFragmentActivity.getStockText(activity).setText(String.valueOf(stock));
        BaseFragmentActivity.getCreditsCountsText(activity).setText(String.valueOf(credits));
    }
}
