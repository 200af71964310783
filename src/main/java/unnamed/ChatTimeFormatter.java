/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a short chat label: the time alone for today,
 * string resources for one and two days ago, a weekday name within the last week, otherwise
 * "MM月dd日". With isDate true, labels other than today's drop the time of day. Parse errors are
 * swallowed and the possibly truncated input is returned.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.cyvodex.ruyi.patient.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class ChatTimeFormatter {
	private static final DateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat(
			"HH:mm");
	/**
	 * Holds the label chosen by the latest call; it is static and shared by all calls.
	 */
	static String lastDayLabel = "";

	public static String formatRelativeTime(Context context,
			String createdAtString, boolean isDate) {
		try {
			if ((createdAtString == null) || (createdAtString.length() == 0)) {
				return createdAtString;
			}

			// Longer input, such as one with milliseconds, is cut to the 19 characters the pattern
			// expects.
			if (createdAtString.length() > 19) {
				createdAtString = createdAtString.substring(0, 19);
			}
			// Formatting and reparsing now drops its milliseconds, so both dates have the same
			// precision.
			Date now = dateTimeFormat.parse(dateTimeFormat.format(new Date()));
			Date createdAt = dateTimeFormat.parse(createdAtString);

			String timePart = " " + timeFormat.format(createdAt);

			// The day difference is used only within the same month and year; a date on the 30th
			// of last month takes the else branch and shows month and day.
			if ((now.getMonth() - createdAt.getMonth() == 0)
					&& (now.getYear() - createdAt.getYear() == 0))
				switch (now.getDate() - createdAt.getDate()) {
				case 0:
					// Keeps "HH:mm:ss" from character 11 onward.
					createdAtString = createdAtString.substring(11);
					break;
				case 1:
					lastDayLabel = context.getResources().getString(
							R.string.AskQuestionFragment007);

					createdAtString = isDate ? lastDayLabel : lastDayLabel
							+ timePart;
					break;
				case 2:
					lastDayLabel = context.getResources().getString(
							R.string.AskQuestionFragment008);
					createdAtString = isDate ? lastDayLabel : lastDayLabel
							+ timePart;
					break;
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
					String[] labels = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
							"星期六" };
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(createdAt);
					// Calendar field 7 is DAY_OF_WEEK, which starts at 1 for Sunday, so day runs
					// from 0 for Sunday to 6 for Saturday and indexes labels.
					int day = calendar.get(7) - 1;
					day = day >= 0 ? day : 0;
					calendar.setTime(new Date());
					int today = calendar.get(7) - 1;
					if (day == 0) {
						lastDayLabel = formatMonthDay(createdAtString
								.substring(5, 10));
					}
					// Example: today Wednesday (3) and created Friday (5) five days ago gives 3 <=
					// 5, so month and day are shown; today Saturday (6) and created Tuesday (2)
					// gives "星期二".
					if ((today != 0) && (today <= day)) {
						lastDayLabel = formatMonthDay(createdAtString
								.substring(5, 10));
					} else {
						lastDayLabel = labels[day];
					}
					createdAtString = isDate ? lastDayLabel : lastDayLabel
							+ timePart;
					break;
				default:
					lastDayLabel = formatMonthDay(createdAtString.substring(5,
							10));
					createdAtString = isDate ? lastDayLabel : lastDayLabel
							+ timePart;
				}
			else {
				lastDayLabel = formatMonthDay(createdAtString.substring(5, 10));
				createdAtString = isDate ? lastDayLabel : lastDayLabel
						+ timePart;
			}
		} catch (Exception e) {
		}
		return createdAtString;
	}

	private static String formatMonthDay(String monthDay) {
		// "03-15" becomes "03月15日".
		return monthDay.replace('-', '月') + "日";
	}

	public static String formatRelativeTime(Context context,
			Date lastModifiedAt, boolean isDate) {
		// The Date overload formats through DateUtils first and then follows the same rules.
		return formatRelativeTime(context, DateUtils.formatDateTime(lastModifiedAt),
				isDate);
	}
}
