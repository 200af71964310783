/*
 * Greys out today's phone-appointment time slots that start before the current time. It acts only
 * when the day index equals the activity's today index. It walks that weekday's slot list in
 * order, keeping a running index that matches grid child positions. A helper recolours each past
 * slot, makes it unclickable and tags it "unClick", which is the tag the time click listener
 * checks.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.activitys.qa.BuyPhoneActivity;

import java.util.Date;
import java.util.Map;

public class BuyPhoneDisableSlotsTask implements Runnable {

    final BuyPhoneActivity activity;
    /**
     * Index into the activity's English weekday-name array, used both as the map key and in the
     * today check.
     */
    final int dayIndex;

    public BuyPhoneDisableSlotsTask(BuyPhoneActivity activity, int dayIndex) {
        this.activity = activity;
        this.dayIndex = dayIndex;
    }

    @Override
    public void run() {
        // 当天需要特殊处理：早于当前时间的时间段需要置灰，表示不可选
        if (dayIndex != BuyPhoneActivity.getToday(activity))
            return;


        Date currentTime = new Date();
        int todayIntervalIdx = 0;
        int hour = currentTime.getHours();
        int minute = currentTime.getMinutes();
        for (Map<String, String> s : BuyPhoneActivity.getDiagnosisTimeListMap(activity).get(BuyPhoneActivity.getEnglishWeekenDay(activity)[dayIndex])) {
            String time = s.get("diagnosisTime");
            // Slot times are "HH:mm", optionally with a dot suffix such as "14:30.1". For example,
            // at 14:20 the slots "13:00" and "14:10" are disabled, while "14:30" and "15:00" stay.
            // A value without a colon stops the scan, so later slots stay enabled.
            final String[] hourAndMinute = time.split(":");
            if (hourAndMinute.length < 2) {
                break;
            }
            if (Integer.valueOf(hourAndMinute[0]) < hour) {
                disableSlot(todayIntervalIdx);
            } else if (Integer.valueOf(hourAndMinute[0]) == hour
                    && !TextUtils.isEmpty(hourAndMinute[1])) {
                // Drops the suffix after the dot so that "30.1" parses as 30.
                if (hourAndMinute[1].indexOf(".") != -1) {
                    hourAndMinute[1] = hourAndMinute[1].split("\\.")[0];
                }
                if (Integer.valueOf(hourAndMinute[1]) < minute) {
                    disableSlot(todayIntervalIdx);
                }
            }
            // Advanced for every slot, disabled or not, so the index stays aligned with the grid
            // child positions.
            todayIntervalIdx++;

        }
    }

    private void disableSlot(int index) {
        final View child = BuyPhoneActivity.getTimeGv(activity).getChildAt(index);
        // getChildAt returns null for a position that is not laid out, so such a slot is skipped.
        if (child != null) {
            child.setBackgroundColor(activity.getResources().getColor(R.color.bg_color));
            child.setClickable(false);
            child.setTag("unClick");
        }
    }

}
