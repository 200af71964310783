/*
 * Static helpers that limit decimal input and format amounts with rounding half up.
 */
package unnamed;

import android.text.Editable;
import android.widget.EditText;

import java.math.BigDecimal;

/**
 * 金额的显示与输入。
 */
public class MoneyFormatter {

	/**
	 * 小数点后超过 decimals 位的输入被删掉，光标留在末尾。
	 */
	public static void restrictInput(Editable s, EditText editText, int decimals) {
		String text = s.toString();
		int dot = text.indexOf('.');
		// For example, "1.234" with decimals 2: dot is 1 and 3 digits follow, so everything from
		// index 4 is deleted, leaving "1.23".
		if (dot >= 0 && text.length() - dot - 1 > decimals) {
			s.delete(dot + decimals + 1, text.length());
			editText.setSelection(s.length());
		}
	}

	/**
	 * 保留 scale 位小数（四舍五入），如 formatDecimal(2, 1.5) 为 "1.50"。
	 */
	public static String formatDecimal(int scale, double amount) {
		// BigDecimal.valueOf uses the double's shortest decimal text, so 2.675 becomes 2.68 rather
		// than drifting down.
		return formatAmount(BigDecimal.valueOf(amount), scale);
	}

	/**
	 * 保留两位小数。
	 */
	public static String formatAmount(BigDecimal amount) {
		return formatAmount(amount, 2);
	}

	/**
	 * 价格文字保留两位小数；空或不是数字时原样返回。
	 */
	public static String formatPrice(String price) {
		try {
			// A null price throws NullPointerException and non-numeric text throws
			// NumberFormatException; both are caught below.
			return formatAmount(new BigDecimal(price.trim()));
		} catch (RuntimeException e) {
			return StringUtils.nullToEmpty(price);
		}
	}

	private static String formatAmount(BigDecimal amount, int scale) {
		// toPlainString avoids exponent form; for example, 1E+3 prints as 1000.00.
		return amount.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
	}
}
