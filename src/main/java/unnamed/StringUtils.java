/*
 * Static helpers whose only shared state is the Random. The highlight overloads all end in one
 * private method, which lower-cases both the text and the keywords and adds a colour span at each
 * match.
 */
package unnamed;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;

import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具：判空、校验、截断、高亮。
 */
public final class StringUtils {
	/**
	 * Matches 11 digits that start with 1 followed by a digit from 3 to 9; isMobileNumber trims
	 * first, so surrounding spaces are allowed.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	private static final Pattern NUMERIC = Pattern.compile("^-?\\d+$");
	private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
	/**
	 * 默认高亮颜色（与 font_33cc66 相同）。
	 */
	private static final int HIGHLIGHT_COLOR = Color.parseColor("#33cc66");
	private static final Random random = new Random();

	private StringUtils() {
	}

	/**
	 * null 或 toString() 为空串时为 true。
	 */
	public static boolean isEmpty(Object value) {
		// Takes any object and tests its toString, so an empty StringBuilder, for example, also
		// counts as empty.
		return value == null || value.toString().length() == 0;
	}

	public static boolean isNotEmpty(String value) {
		return !isEmpty(value);
	}

	/**
	 * null、空串或只有空白时为 true。
	 */
	public static boolean isBlank(String value) {
		return value == null || value.trim().length() == 0;
	}

	public static boolean isNotBlank(String value) {
		return !isBlank(value);
	}

	/**
	 * value 非空且不等于 excluded（如 ""、"null" 或输入框的提示文字）时为 true。
	 */
	public static boolean hasValue(Object value, String excluded) {
		// Example: hasValue("null", "null") is false, while hasValue("a", "null") is true.
		return !isEmpty(value) && !value.toString().equals(excluded);
	}

	public static String nullToEmpty(String value) {
		return value == null ? "" : value;
	}

	/**
	 * value 为空时用 defaultValue，否则为 value 的文字。
	 */
	public static String valueOrDefault(Object value, String defaultValue) {
		return isEmpty(value) ? defaultValue : value.toString();
	}

	/**
	 * 由小写字母和数字组成的随机串，用作临时文件名。
	 */
	public static String randomString(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// Each character is one of 36 lowercase letters and digits, drawn from the shared
			// Random.
			sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
		}
		return sb.toString();
	}

	/**
	 * 整数文字（可带负号）时为 true，可以放心 Long.parseLong。
	 */
	public static boolean isNumeric(String value) {
		return value != null && NUMERIC.matcher(value).matches();
	}

	/**
	 * 11 位手机号。
	 */
	public static boolean isMobileNumber(String value) {
		return value != null && MOBILE.matcher(value.trim()).matches();
	}

	public static boolean isEmail(String value) {
		return value != null && EMAIL.matcher(value.trim()).matches();
	}

	public static boolean isValidUrl(String value) {
		return value != null && Patterns.WEB_URL.matcher(value.trim()).matches();
	}

	/**
	 * 银行卡号：13 到 19 位数字且通过 Luhn 校验。
	 */
	public static boolean isValidCardNumber(String value) {
		if (value == null) {
			return false;
		}
		// Only spaces are removed, so dashes or other separators fail the digit check.
		String digits = value.replace(" ", "");
		if (!digits.matches("\\d{13,19}")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < digits.length(); i++) {
			// Luhn check from the right: every second digit is doubled, and 9 is taken off when
			// the result is over 9, e.g. 7 → 14 → 5. The number passes when the sum is a multiple
			// of 10.
			int d = digits.charAt(digits.length() - 1 - i) - '0';
			if (i % 2 == 1) {
				d *= 2;
				if (d > 9) {
					d -= 9;
				}
			}
			sum += d;
		}
		return sum % 10 == 0;
	}

	/**
	 * 按显示宽度截断（汉字等非 ASCII 字符算 2，其余算 1），超过 maxLength 时截断并接上 suffix。
	 */
	public static String ellipsize(String text, int maxLength, String suffix) {
		if (text == null) {
			return "";
		}
		int width = 0;
		for (int i = 0; i < text.length(); i++) {
			width += text.charAt(i) < 0x80 ? 1 : 2;
			if (width > maxLength) {
				// Example: "ab中文" with maxLength 4 has widths 1, 2, 4, then 6, which exceeds 4 at
				// index 3, giving "ab中" plus the suffix.
				return text.substring(0, i) + suffix;
			}
		}
		return text;
	}

	/**
	 * 遮住联系方式：连续 5 位以上的数字（手机号、QQ 号等）每位换成 *。
	 */
	public static String maskContent(String content) {
		if (content == null) {
			return null;
		}
		Matcher m = Pattern.compile("\\d{5,}").matcher(content);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			// Each run of five or more digits becomes the same number of asterisks, e.g. "QQ
			// 123456" gives "QQ ******"; runs of four or fewer stay.
			m.appendReplacement(sb, m.group().replaceAll("\\d", "*"));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/**
	 * text 中每处 keyword 以 color 着色。
	 */
	public static Spanned highlight(String text, String keyword, int color) {
		return highlight(text, Collections.singletonList(keyword), color);
	}

	/**
	 * text 中每处出现的关键字以默认高亮色着色。
	 */
	public static CharSequence highlight(String text, List<String> keywords) {
		return highlight(text, keywords, HIGHLIGHT_COLOR);
	}

	public static CharSequence highlightKeyword(String text, String keyword) {
		return highlight(text, keyword, HIGHLIGHT_COLOR);
	}

	private static Spanned highlight(String text, List<String> keywords, int color) {
		// null text gives an empty SpannableString, and a null keyword list returns it without
		// spans.
		SpannableString result = new SpannableString(nullToEmpty(text));
		if (keywords == null) {
			return result;
		}
		String lower = result.toString().toLowerCase();
		for (String keyword : keywords) {
			// An empty key must be skipped: indexOf("") matches the same index again because the
			// step adds a length of 0, so the loop would never end.
			if (isEmpty(keyword)) {
				continue;
			}
			String key = keyword.toLowerCase();
			// The search resumes after each match, so matches never overlap: key "aa" in "aaa"
			// colours only the first two characters.
			for (int start = lower.indexOf(key); start >= 0; start = lower.indexOf(key, start + key.length())) {
				result.setSpan(new ForegroundColorSpan(color), start, start + key.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return result;
	}
}
