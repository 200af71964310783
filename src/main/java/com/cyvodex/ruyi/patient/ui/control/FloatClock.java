/*
 * Shows a clock icon and 距离订单关闭还有N小时, N being the hours left out of 48. startCountDown works N out
 * from the order's start time, kept within 1..48; when that time is missing or unparsable it uses
 * the hours saved under clockKey instead. Unless orderStatus is 101, it then saves N and posts
 * message 200 to a FloatClockHandler one hour later. refreshByTopic sets that key per topic and
 * contact, so calls made after it save and read per topic. The static accessors give
 * FloatClockHandler the hours, status, text view and handler, and leaving the window drops the
 * pending tick and the handler.
 */
package com.cyvodex.ruyi.patient.ui.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.FloatClockHandler;
import unnamed.FloatClockTextWatcher;

/**
 * 订单倒计时浮标: "距离订单关闭还有N小时". An order closes 48 hours after the reply that started it;
 * the remaining hours (kept between 1 and 48) count down once an hour through message 200 of
 * FloatClockHandler and are saved per topic, except for orderStatus 101, where the clock only
 * shows the hours and does not run.
 */
public class FloatClock extends LinearLayout {

	private static final int MAX_HOURS = 48;
	private static final int MSG_TICK = 200;
	/**
	 * One hour in milliseconds, used both as the tick delay and as the divisor that turns elapsed
	 * milliseconds into whole hours.
	 */
	private static final long ONE_HOUR = 1000 * 60 * 60;
	private static final String PREFS = "float_clock";

	private final TextView timeText;
	private Handler timerHandler;
	private int hours = MAX_HOURS;
	private int orderStatus;
	/** the saved hours belong to this topic and contact */
	private String clockKey = "hours";

	public FloatClock(Context context) {
		this(context, null);
	}

	public FloatClock(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		float density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (8 * density);
		setPadding(padding, padding / 2, padding, padding / 2);

		ImageView icon = new ImageView(context);
		icon.setImageResource(R.drawable.clock_icon);
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams((int) (18 * density), (int) (18 * density));
		iconParams.rightMargin = padding / 2;
		addView(icon, iconParams);

		timeText = new TextView(context);
		timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		timeText.setTextColor(0xFF666666);
		timeText.addTextChangedListener(new FloatClockTextWatcher(this));
		addView(timeText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Starts (or restarts) the countdown from start, the post time of the reply that opened the
	 * order ("yyyy-MM-dd HH:mm:ss"). orderStatus 102 runs the clock; 101 only shows it.
	 */
	public void startCountDown(String start, int orderStatus) {
		this.orderStatus = orderStatus;
		Date startTime = parse(start);
		if (startTime != null) {
			// Integer division drops the partial hour. A start 5 h 59 min ago gives 5, so 43 hours
			// show. A start 60 hours ago gives -12, which is clamped to 1, and a start two hours
			// in the future gives 50, which is clamped to 48.
			long elapsed = (System.currentTimeMillis() - startTime.getTime()) / ONE_HOUR;
			hours = clamp(MAX_HOURS - (int) elapsed);
		} else {
			hours = clamp(getPreferences().getInt(clockKey, MAX_HOURS));
		}
		showHours();
		if (timerHandler == null) {
			timerHandler = new FloatClockHandler(this);
		}
		// Drops a tick still queued from an earlier call, so a restart never leaves two ticks
		// pending.
		timerHandler.removeMessages(MSG_TICK);
		if (orderStatus != 101) {
			// The first tick comes one full hour after this call, not at the next whole hour
			// counted from the start time.
			saveHours(this, hours);
			timerHandler.sendMessageDelayed(timerHandler.obtainMessage(MSG_TICK), ONE_HOUR);
		}
	}

	/**
	 * A new message of an order that is still open: shows the hours saved for this topic.
	 */
	public void refreshByTopic(String topicId, String contactId) {
		// The key is kept even when nothing is saved under it yet, so later saves go to this topic
		// and contact.
		clockKey = "hours_" + topicId + "_" + contactId;
		SharedPreferences preferences = getPreferences();
		if (preferences.contains(clockKey)) {
			hours = clamp(preferences.getInt(clockKey, MAX_HOURS));
			showHours();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The handler is nulled so that the next startCountDown creates a new one and queues its
		// tick afresh.
		if (timerHandler != null) {
			timerHandler.removeMessages(MSG_TICK);
			timerHandler = null;
		}
	}

	private void showHours() {
		timeText.setText("距离订单关闭还有" + hours + "小时");
	}

	private SharedPreferences getPreferences() {
		return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static int clamp(int value) {
		return Math.max(1, Math.min(MAX_HOURS, value));
	}

	private static Date parse(String text) {
		if (text == null) {
			return null;
		}
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	// Accessors for FloatClockHandler, which runs the hourly tick.
	public static void decreaseHours(FloatClock clock) {
		// No clamp here: from 1 this gives 0.
		clock.hours--;
	}

	public static int getHours(FloatClock clock) {
		return clock.hours;
	}

	public static void setHours(FloatClock clock, int hours) {
		clock.hours = hours;
	}

	public static void saveHours(FloatClock clock, int hours) {
		clock.getPreferences().edit().putInt(clock.clockKey, hours).apply();
	}

	public static TextView getTimeText(FloatClock clock) {
		return clock.timeText;
	}

	public static Handler getTimerHandler(FloatClock clock) {
		return clock.timerHandler;
	}

	public static void setTimerHandler(FloatClock clock, Handler handler) {
		clock.timerHandler = handler;
	}

	public static int getOrderStatus(FloatClock clock) {
		return clock.orderStatus;
	}
}
