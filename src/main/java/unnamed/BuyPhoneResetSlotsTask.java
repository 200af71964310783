/*
 * Restores each time-slot cell of the given day to a transparent background and clears its tag.
 * This removes the "unClick" marking, so the click listener accepts the slot again. The loop bound
 * is that day's slot count from the shared schedule map.
 */
package unnamed;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.qa.BuyPhoneActivity;

public class BuyPhoneResetSlotsTask implements Runnable {

    final BuyPhoneActivity activity;
    final int dayIndex;

    public BuyPhoneResetSlotsTask(BuyPhoneActivity activity, int dayIndex) {
        this.activity = activity;
        this.dayIndex = dayIndex;
    }

    @Override
    public void run() {
        // Slots whose grid child is not laid out are skipped.
        for (int j = 0; j < BuyPhoneActivity.getDiagnosisTimeListMap(activity).get(BuyPhoneActivity.getEnglishWeekenDay(activity)[dayIndex]).size(); j++) {
            if (BuyPhoneActivity.getTimeGv(activity).getChildAt(j) == null) {
                continue;
            }
            BuyPhoneActivity.getTimeGv(activity).getChildAt(j).setBackgroundColor(activity.getResources().getColor(R.color.transparent2));
            BuyPhoneActivity.getTimeGv(activity).getChildAt(j).setTag("");
        }
    }

}
