/*
 * Click listener on AccountBalanceActivity that opens RechargeActivity. If
 * ConfirmDialogs.showTouristPromptIfNeeded reports that it showed a tourist prompt, the click
 * stops at that prompt instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cyvodex.ruyi.patient.ui.activitys.account.AccountBalanceActivity;
import com.cyvodex.ruyi.patient.ui.activitys.account.RechargeActivity;

public class RechargeClickListener implements OnClickListener {
    final AccountBalanceActivity activity;

    public RechargeClickListener(AccountBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The prompt check uses the activity's stored context, and a true result means recharge is
        // not opened.
        boolean prompt = ConfirmDialogs.showTouristPromptIfNeeded(AccountBalanceActivity.getContext(activity));
        if (!prompt) {
            activity.startActivity(new Intent(activity, RechargeActivity.class));
        }
    }
}
