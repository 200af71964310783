/*
 * Watches the amount field and changes it in place. Each change to the Editable calls
 * afterTextChanged again, so every branch that edits returns at once and lets the next call check
 * the mended text. Only text that is already clean reaches the button update.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvodex.ruyi.patient.ui.activitys.account.WithdrawNowActivity;

import java.math.BigDecimal;

/**
 * Keeps the typed withdrawal amount a money value: a leading "." gets a "0" before it and digits
 * past the second decimal are dropped. The commit button is enabled only for an amount above 0.
 */
public class WithdrawAmountWatcher implements TextWatcher {

	final WithdrawNowActivity activity;

	public WithdrawAmountWatcher(WithdrawNowActivity activity) {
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
		String text = s.toString();
		// For example ".5" becomes "0.5".
		if (text.startsWith(".")) {
			// The edit calls this method again with the mended text.
			s.insert(0, "0");
			return;
		}
		int dot = text.indexOf('.');
		// For example "12.345": the dot is at 2, 6 - 2 - 1 = 3 decimals, so characters from 5 on
		// are cut, leaving "12.34".
		if (dot >= 0 && text.length() - dot - 1 > 2) {
			s.delete(dot + 3, text.length());
			return;
		}
		// Runs only on text that needed no change, so the button tracks the final amount.
		WithdrawNowActivity.getCommitBtn(activity).setEnabled(isAboveZero(text));
	}

	/**
	 * Shared with WithdrawCommitClickListener so the button and the tap check use the same rule.
	 */
	static boolean isAboveZero(String text) {
		try {
			// Any value above 0 passes, so "0.01" is accepted and "0.00" is not; text that is not
			// a number is caught below and counts as false.
			return new BigDecimal(text.trim()).signum() > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
