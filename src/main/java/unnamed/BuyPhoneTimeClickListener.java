/*
 * Records the tapped time slot and shows it, after the date, in the time text view. A cell tagged
 * "unClick" by the disabling task is ignored. An untagged cell, or one reset to an empty tag, is
 * selectable. The text set here is what canPay checks for emptiness.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.qa.BuyPhoneActivity;

public class BuyPhoneTimeClickListener implements AdapterView.OnItemClickListener {

    final BuyPhoneActivity activity;

    public BuyPhoneTimeClickListener(BuyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (StringUtils.isEmpty(view.getTag()) || !view.getTag().equals("unClick")) {
            BuyPhoneActivity.setSelectedDiagnosisTime(activity, ((TextView) view.findViewById(R.id.gv_time_tv)).getText().toString());
            ((TextView) activity.findViewById(R.id.time_tv)).setText(BuyPhoneActivity.getDateStr(activity) + " " + BuyPhoneActivity.getSelectedDiagnosisTime(activity));
        }
    }

}
