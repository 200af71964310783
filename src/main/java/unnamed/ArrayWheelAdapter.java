/*
 * Wheel adapter that returns array elements as item text.
 */
package unnamed;

import android.content.Context;

import com.cyvodex.ruyi.patient.ui.control.wheel.AbstractWheelTextAdapter;

/**
 * Wheel items from a string array (provinces, cities, options), one per index.
 */
public class ArrayWheelAdapter extends AbstractWheelTextAdapter {

	private final String[] items;

	public ArrayWheelAdapter(Context context, String[] items) {
		super(context);
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		// A null array counts as zero items. getItemText expects an index from 0 to count minus
		// one.
		return items == null ? 0 : items.length;
	}

	@Override
	public CharSequence getItemText(int index) {
		return items[index];
	}
}
