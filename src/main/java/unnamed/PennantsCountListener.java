/*
 * Receives the computed pennant count and updates the pennant screen. It writes the count, reveals
 * the pennant section, and when the count is zero swaps the send button for a buy button.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.qa.MyPennantsActivity;

public class PennantsCountListener implements PaymentCalculator.PaymentCalculatorListener {

    final MyPennantsActivity activity;

    public PennantsCountListener(MyPennantsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCalculated(Long totalPrice, Long DEFAULT_UNIT_PRICE,
                             Long totalCount) {
        ((TextView) activity.findViewById(R.id.pennants_num_tv)).setText(String.valueOf(totalCount));
        // The buy button's clicks go to the activity itself, which must implement
        // View.OnClickListener. A count above zero leaves both buttons as they were.
        if (totalCount == 0) {
            activity.findViewById(R.id.buy_pennants_tv).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.buy_pennants_tv).setOnClickListener(activity);
            activity.findViewById(R.id.send_pennants_tv).setVisibility(View.GONE);
        }
        activity.findViewById(R.id.my_pennants_ll).setVisibility(View.VISIBLE);
    }
}
