/*
 * Static date helpers built on SimpleDateFormat with Locale.CHINA. Every call makes its own
 * formatter, except the shared dateFormat field. The parse methods return null rather than
 * throwing, except parseDateTime. The zoned pattern is tried first, so stored times keep their
 * offset.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ReplyEx;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期的格式化与解析。formatDate 的结果可由 parseDate 解析回同一天。
 */
public class DateUtils {
	public static final String DATE_PATTERN = "yyyy-MM-dd";
	public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
	/**
	 * 消息、联系人时间的存储格式。
	 */
	public static final String ZONED_PATTERN = "yyyy-MM-dd HH:mm:ss Z";
	/**
	 * 手机联系人邀请的有效期：24 小时。
	 */
	private static final long INVITATION_VALID_MS = 24L * 60 * 60 * 1000;

	/**
	 * 日期文字（yyyy-MM-dd），只在主线程使用。
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.CHINA);

	public static String format(Date date, String pattern) {
		// A new formatter on each call means any thread can call this, since a SimpleDateFormat
		// instance is not thread-safe.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/**
	 * yyyy-MM-dd；null 为 ""。
	 */
	public static String formatDate(Date date) {
		return date == null ? "" : format(date, DATE_PATTERN);
	}

	/**
	 * yyyy-MM-dd HH:mm:ss；null 为 ""。
	 */
	public static String formatDateTime(Date date) {
		return date == null ? "" : format(date, DATE_TIME_PATTERN);
	}

	public static String formatCalendar(Calendar calendar, String pattern) {
		return format(calendar.getTime(), pattern);
	}

	/**
	 * 当前时间（yyyy-MM-dd HH:mm:ss），如列表的“最后更新”。
	 */
	public static String getCurrentTime() {
		return formatDateTime(new Date());
	}

	/**
	 * 倒计时的起点：回复的发送时间（yyyy-MM-dd HH:mm:ss），没有时为当前时间。
	 */
	public static String formatReply(ReplyEx reply) {
		return formatDateTime(reply.getPostTime() == null ? new Date() : reply.getPostTime());
	}

	/**
	 * 按 pattern 解析；解析不了时为 null。
	 */
	public static Date parseDate(String text, String pattern) {
		if (text == null) {
			return null;
		}
		try {
			// Surrounding spaces are trimmed first. parse(String) ignores text after the match,
			// and the default lenient mode rolls an out-of-range field forward, so month 13
			// becomes month 1 of the next year.
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 依次按 yyyy-MM-dd HH:mm:ss Z、yyyy-MM-dd HH:mm:ss、yyyy-MM-dd 解析；都不行时为 null。
	 */
	public static Date parseDate(String text) {
		// The order matters. The date-only pattern also accepts text that has a time part, because
		// the rest is ignored, and the time would then be lost. So the longest pattern goes first.
		Date date = parseDate(text, ZONED_PATTERN);
		if (date == null) {
			date = parseDate(text, DATE_TIME_PATTERN);
		}
		if (date == null) {
			date = parseDate(text, DATE_PATTERN);
		}
		return date;
	}

	/**
	 * “日期 时:分”。
	 */
	public static Date parseDateTime(String text) throws ParseException {
		// Unlike the other parsers, this one leaves ParseException to the caller.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(text);
	}

	/**
	 * 按 pattern 解析成 Calendar；解析不了时为当前时间。
	 */
	public static Calendar parseCalendar(String text, String pattern) {
		// The calendar starts at the current time, so text that cannot be parsed leaves it at now.
		Calendar calendar = Calendar.getInstance();
		Date date = parseDate(text, pattern);
		if (date != null) {
			calendar.setTime(date);
		}
		return calendar;
	}

	public static boolean isValidDate(String text) {
		return parseDate(text) != null;
	}

	/**
	 * 邀请时间（format(..., ZONED_PATTERN) 存下的）已过有效期，或无法解析时为 true。
	 */
	public static boolean isExpired(String dateTime) {
		Date date = parseDate(dateTime);
		// Example: a time 25 hours ago gives 90,000,000 ms, which is above 86,400,000, so the
		// result is true. A time in the future gives a negative difference, so the result is
		// false.
		return date == null || System.currentTimeMillis() - date.getTime() > INVITATION_VALID_MS;
	}

	/**
	 * 周岁；birthday 为 null 时为 0。
	 */
	public static int getAge(Date birthday) {
		if (birthday == null) {
			return 0;
		}
		Calendar now = Calendar.getInstance();
		Calendar birth = Calendar.getInstance();
		birth.setTime(birthday);
		int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		// The year difference drops by one while this year's birthday is still ahead. Born in
		// month 6 on day 15 and checked 24 years later in month 6 on day 14 gives 24 - 1 = 23.
		if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
				&& now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}
		// A birthday in the future gives a negative difference, which is raised to 0.
		return Math.max(age, 0);
	}
}
