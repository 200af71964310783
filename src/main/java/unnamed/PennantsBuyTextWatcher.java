/*
 * TextWatcher for the pennant count field. It acts only in afterTextChanged, once the edit is
 * final.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvodex.ruyi.patient.ui.activitys.account.PennantsBuy;

/**
 * Follows the typed pennant count on PennantsBuy: a whole number of 1 or more becomes the count,
 * the total is worked out again and the payment view gets both. Other text leaves the count as
 * it was.
 */
public class PennantsBuyTextWatcher implements TextWatcher {

	final PennantsBuy activity;

	public PennantsBuyTextWatcher(PennantsBuy activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString().trim();
		// Empty or non-numeric text leaves the stored count, total and payment view unchanged.
		if (!activity.isNumeric(text)) {
			return;
		}
		long count = Long.parseLong(text);
		// 0 is also ignored. For example, typing "0" keeps the previous count.
		if (count < 1) {
			return;
		}
		PennantsBuy.setCount(activity, count);
		// Example: with a unit price of 5, typing "3" stores a count of 3 and a total of 15. The
		// value setTotalPrice returns is the one shown.
		long total = PennantsBuy.setTotalPrice(activity, PennantsBuy.getUnitPrice(activity) * count);
		PennantsBuy.getMoneyView(activity).setText(String.valueOf(total));
		// The payment view is refreshed after count and total are stored, so it reads the new
		// values.
		PennantsBuy.refreshPayment(activity);
	}
}
