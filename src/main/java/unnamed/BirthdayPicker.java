/*
 * A popup with year, month and day wheels that picks a date. When shown, it reads the
 * "year-month-day" text of its anchor TextView; on submit, it writes the picked date back. The
 * year wheel runs from yearRange years before the current year to yearOffset years after it, so
 * index yearRange is the current year. updateDays runs at setup and, through
 * BirthdayWheelListener, on every wheel change; it rebuilds the day wheel for the chosen month and
 * keeps dateText, the string submit uses, in step with the wheels. An optional bound from setDate
 * is the latest allowed date, or the earliest in appointment mode, and an optional listener is
 * told the result.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.control.wheel.WheelView;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("ViewConstructor")
public class BirthdayPicker extends PopupWindow implements View.OnClickListener {

    /**
     * Simple class name, used as the log tag.
     */
    private final String tag = this.getClass().getSimpleName();
    /**
     * Starting values only; the constructor overwrites all three from today's date.
     */
    private int yearIndex = 80;// 当前年的index
    private int monthIndex = 5;// 当前月的index
    private int dayIndex = 14;// 当前日的index
    private Activity ctx;
    private View contentView;

    /**
     * Years before the current year on the year wheel: 150 for birthdays, 0 for appointments.
     */
    private int yearRange;
    /**
     * Years after the current year on the year wheel: 0 for birthdays, 1 for appointments.
     */
    private int yearOffset;
    /**
     * The picked date as "year-month-day" without zero padding, so day 5 of month 3 ends in
     * "-3-5"; every updateDays call rebuilds it.
     */
    private String dateText;
    /**
     * When set, submit appends the age as "（N岁）" and fillFromView strips that suffix before
     * parsing.
     */
    private boolean showAge = false;
    private String[] labels;
    private TextView targetView;
    /**
     * The bound set by setDate and checked on submit; null means there is no bound.
     */
    private Date selectedDate;
    /**
     * The appointment mode: setDate is then the earliest date submit accepts, not the latest.
     */
    private boolean futureDates;
    private OnDateSelectedListener dateListener;

    private DateWheelAdapter yearAdapter;
    private DateWheelAdapter monthAdapter;
    private DateWheelAdapter dayAdapter;
    private ViewFlipper flipper;
    private Button submitButton;
    private Button cancelButton;
    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;

    public BirthdayPicker(Activity context, int yearRange, int yearOffset) {
        super(context);
        
        Calendar cd = Calendar.getInstance();
        this.ctx = context;
        this.yearRange = yearRange;
        this.yearOffset = yearOffset;
        // Starts as today's date, so the wheels open on today.
        dateText = cd.get(Calendar.YEAR) + "-" + (cd.get(Calendar.MONTH) + 1) + "-" + cd.get(Calendar.DAY_OF_MONTH);

        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.control_select_birthday, null);

        flipper = new ViewFlipper(context);
        flipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        yearWheel = (WheelView) contentView.findViewById(R.id.year);
        monthWheel = (WheelView) contentView.findViewById(R.id.month);
        dayWheel = (WheelView) contentView.findViewById(R.id.day);
        submitButton = (Button) contentView.findViewById(R.id.submit);
        cancelButton = (Button) contentView.findViewById(R.id.cancel);

        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        
        final OnWheelChangedListener listener = new BirthdayWheelListener(this);

        // 获取系统当前的年
        int year = cd.get(Calendar.YEAR);
        if (dateText != null && dateText.contains("-")) {
            String[] chooseDay = dateText.split("-");
            // dateText holds the current year, so this works out to yearRange: with yearRange 150,
            // today is index 150 of 151 years.
            yearIndex = year + yearRange - Integer.parseInt(chooseDay[0]);// 获取选中年在数组中的index
            monthIndex = Integer.parseInt(chooseDay[1]) - 1;// 获取选中月在数组中的index
            dayIndex = Integer.parseInt(chooseDay[2]) - 1;// 获取选中日在数组中的index
        }

        // labels[0], labels[1] and labels[2] are the year, month and day suffixes shown on the
        // wheels.
        labels = ctx.getResources().getStringArray(R.array.date);
        
        // 设置月表盘的数据
        monthAdapter = new DateWheelAdapter(context, 1, 12, 5);
        monthAdapter.setLabel(labels[1]);
        monthWheel.setAdapter(monthAdapter);
        monthWheel.setCurrentItem(monthIndex);
        // The listener is attached only after this wheel's first setCurrentItem call.
        monthWheel.addChangingListener(listener);

        // 设置年表盘的数据
        yearAdapter = new DateWheelAdapter(context, year - yearRange, year + yearOffset, 80);
        yearAdapter.setLabel(labels[0]);
        yearWheel.setAdapter(yearAdapter);
        yearWheel.setCurrentItem(yearIndex);
        yearWheel.addChangingListener(listener);
        // The first call builds a day wheel for today's month so that dayIndex fits. The second
        // call clamps dayIndex to that month and writes dateText with the chosen day.
        updateDays(yearWheel, monthWheel, dayWheel);
        dayWheel.setCurrentItem(dayIndex);
        updateDays(yearWheel, monthWheel, dayWheel);
        dayWheel.addChangingListener(listener);

        flipper.addView(contentView);
        // 6,000,000 ms, which is 100 minutes between flips.
        flipper.setFlipInterval(100 * 60 * 1000);
        setContentView(flipper);

        // 设置宽度和高度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置焦点可点击
        setFocusable(true);

        // A fully transparent background.
        setBackgroundDrawable(new ColorDrawable(0));

        update();
    }

    public BirthdayPicker(Activity context) {
        // 150 years back and none ahead.
        this(context, 150, 0);
    }

    /**
     * Mode 1 picks a birthday, as BirthdayPicker(Activity). Mode 2 picks an appointment day, this
     * year or next.
     */
    public BirthdayPicker(Activity context, int mode) {
        // Mode 2 covers this year and next; any other value behaves as mode 1.
        this(context, mode == 2 ? 0 : 150, mode == 2 ? 1 : 0);
        futureDates = mode == 2;
    }

    /**
     * Told the date that submit wrote into the anchor, in the same "year-month-day" form.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }

    public void showWithListener(View parent, int gravity, int x, int y, OnDateSelectedListener listener) {
        // Stored before showing, because submit reads it.
        this.dateListener = listener;
        showAtLocation(parent, gravity, x, y);
    }

    public void showWithAge(View parent, int gravity, int x, int y, boolean withAge) {
        // Must be set before showAtLocation, because fillFromView reads it to strip the age
        // suffix.
        this.showAge = withAge;
        showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The cast throws unless the anchor is a TextView; submit writes into it.
        targetView = (TextView)parent;
        flipper.startFlipping();
        // Runs after the wheels exist and moves them to the date already in the anchor.
        fillFromView(parent);
    }

    public void showIgnored(View parent, int gravity, int x, int y, int i) {
    }

    private void fillFromView(View parent) {
        
        if(parent instanceof TextView){
            final TextView source = (TextView)parent;
            final String someText = source.getText().toString();
            // An empty anchor leaves the wheels where they are, on today or on the last pick.
            if(StringUtils.isEmpty(someText)){
                return;
            }
            // With showAge, the text carries an age suffix that starts at the full-width "（". The
            // text is cut there before parsing, and at a space, after which a weekday may follow.
            final String fixed = (showAge ? someText.split("（")[0] : someText).split(" ")[0];
            final String[] chooseDay = fixed.split("-");
            int year = Calendar.getInstance().get(Calendar.YEAR);
            // A parsed year P maps to index yearRange - (current - P); for example, 30 years back
            // with yearRange 150 gives index 120.
            yearIndex = yearRange - (year - Integer.parseInt(chooseDay[0]));
            monthIndex = Integer.parseInt(chooseDay[1]) - 1;// 获取选中月在数组中的index
            dayIndex = Integer.parseInt(chooseDay[2]) - 1;// 获取选中日在数组中的index
            
            yearWheel.setCurrentItem(yearIndex);
            monthWheel.setCurrentItem(monthIndex);
            dayWheel.setCurrentItem(dayIndex);
            // Rebuilds the day wheel for the parsed month, clamps the day and refreshes dateText.
            updateDays(yearWheel, monthWheel, dayWheel);
        }else{
            return;
        }
    }

    /**
     * 表盘滚动后 被选中后，或者表盘停止滚动后，更新天数数据
     * 
     * @param year
     * @param month
     * @param day
     */
    final void updateDays(WheelView year, WheelView month, WheelView day) {
        Calendar calendar = Calendar.getInstance();
        // Sets day 1 first so that a shorter month cannot roll over: a 31st moved into a 30-day
        // month would otherwise land in the next month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Index i stands for year current - yearRange + i, which matches the start of the year
        // adapter.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - yearRange + year.getCurrentItem());
        calendar.set(Calendar.MONTH, month.getCurrentItem());
        
        // The length of the chosen month, for example 29 for February in a leap year.
        int maxday = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Always 1 here, because the day was set to 1 above.
        int currentDay = calendar.get(Calendar.DATE);
        
        dayAdapter = new DateWheelAdapter(ctx,1, maxday, currentDay-1);
        dayAdapter.setLabel(labels[2]);
        day.setAdapter(dayAdapter);

        int validDay = day.getCurrentItem();
        // Keeps the day within the new month: index 30 (the 31st) in a 30-day month becomes
        // min(30, 31) - 1 = 29, which is the 30th.
        day.setCurrentItem(Math.min(maxday, validDay + 1) - 1, true);

        // The year comes from the calendar; month and day come from the wheels as 1-based numbers.
        dateText = ((calendar.get(Calendar.YEAR))) + "-" + (month.getCurrentItem() + 1) + "-" + (day.getCurrentItem() + 1);
    }

    /**
     * Returns the bound from setDate, not the wheel selection; the picked date is in dateText.
     */
    public Date getDate(){
        return selectedDate;
    }

    /**
     * Passing null removes the bound.
     */
    public void setDate(Date date){
        selectedDate = date;
    }
    
    /**
     * A wheel adapter with text size 24 and a sans-serif typeface; DateWheelAdapterBase supplies
     * the values from the given minimum to the given maximum.
     */
    class DateWheelAdapter extends DateWheelAdapterBase{
        public DateWheelAdapter(Context context, int minValue, int maxValue, int defaultIndex) {
            super(context, minValue, maxValue);
            
            setTextSize(24);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public CharSequence getItemText(int index) {
            return super.getItemText(index);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit: {
                try {
                    // A later date (an earlier one in the appointment mode) shows a toast and keeps
                    // the popup open. A parse failure is only logged, and the date is still written.
                    if(futureDates){
                        // A compareTo result below zero means the picked date is before the bound.
                        if(selectedDate != null && DateUtils.dateFormat.parse(dateText).compareTo(selectedDate) < 0){
                            UiMessages.showShortToast(ctx ,"请选择["+DateUtils.dateFormat.format(selectedDate)+"]之后的日期。");
                            return;
                        }
                    }else if(selectedDate != null && DateUtils.dateFormat.parse(dateText).compareTo(selectedDate) > 0){
                        UiMessages.showShortToast(ctx ,"请选择["+DateUtils.dateFormat.format(selectedDate)+"]之前的日期。");
                        return;
                    }
                } catch (ParseException e) {
                    Log.e(tag, e.getMessage(), e);
                }

                // The tag keeps the plain date even when the text gets the age suffix.
                targetView.setTag(dateText);
                targetView.setText(dateText);

                if(showAge){
                    try {
                        // The text becomes the date followed by "（N岁）", with N from
                        // DateUtils.getAge.
                        targetView.setText(new StringBuilder().append(dateText)
                                .append("（").append(DateUtils.getAge(DateUtils.dateFormat.parse(dateText)))
                                .append("岁）"));
                    } catch (ParseException e) {
                        Log.e(tag, e.getMessage(), e);
                    }
                }

                if(dateListener != null){
                    // The listener receives dateText without any age suffix.
                    dateListener.onDateSelected(dateText);
                }

            }
        }

        // Reached by cancel and by an accepted submit; a rejected submit has already returned and
        // the popup stays open.
        dismiss();
    }
}
