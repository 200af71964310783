/*
 * Turns the date string picked on the wheels into the form's appointment date. It parses the
 * string, moves the activity's shared calendar to that instant, and passes a reformatted string to
 * applyDateOf, which needs the calendar already moved.
 */
package unnamed;

import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.ApplyOutpatientServiceActivity;

import java.util.Calendar;

/**
 * The appointment day picked on the wheels becomes the form's day: the shared calendar moves to
 * it first, because applyDate reads the weekday from that calendar, then the day's text, the
 * chosen slot's text and the slot buttons follow.
 */
public class TimeSelectListener implements BirthdayPicker.OnDateSelectedListener {

    final ApplyOutpatientServiceActivity activity;

    public TimeSelectListener(ApplyOutpatientServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String date) {
        // Parses the wheel date with DATE_PATTERN.
        Calendar picked = DateUtils.parseCalendar(date, DateUtils.DATE_PATTERN);
        Calendar calendar = ApplyOutpatientServiceActivity.calendarOf(activity);
        // The activity's calendar instance is updated through setTime, not replaced, so other code
        // holding it sees the new day.
        calendar.setTime(picked.getTime());
        // The wheels give the date without leading zeros; the form shows it as yyyy-MM-dd.
        ApplyOutpatientServiceActivity.applyDateOf(activity,
                DateUtils.formatCalendar(calendar, DateUtils.DATE_PATTERN));
    }
}
