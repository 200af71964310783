/*
 * Feeds a wheel with consecutive integers, where index 0 is minValue. With 1990 to 2000 there are
 * 11 items, and index 3 reads "1993" followed by the label. A null label is stored as "", so the
 * text never shows "null".
 */
package unnamed;

import android.content.Context;

import com.cyvodex.ruyi.patient.ui.control.wheel.AbstractWheelTextAdapter;

/**
 * Wheel items minValue..maxValue (years, months, days), each shown as the number followed by the
 * label, e.g. "1990年".
 */
public class DateWheelAdapterBase extends AbstractWheelTextAdapter {

	private final int minValue;
	private final int maxValue;
	private String label = "";

	public DateWheelAdapterBase(Context context, int minValue, int maxValue) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public void setLabel(String label) {
		this.label = label == null ? "" : label;
	}

	@Override
	public int getItemsCount() {
		// Both ends are counted. A maxValue below minValue gives a count of zero or less.
		return maxValue - minValue + 1;
	}

	@Override
	public CharSequence getItemText(int index) {
		return (minValue + index) + label;
	}
}
