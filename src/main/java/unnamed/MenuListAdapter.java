/*
 * Sort menu adapter that keeps every row white and marks the selected row with a check icon.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;

import java.util.List;

/**
 * 排序菜单的列表. Like MenuTextAdapter, but on a white list the selected row is marked with a check
 * icon at its right.
 */
public class MenuListAdapter extends MenuTextAdapter {

	public MenuListAdapter(Context context, List<String> items) {
		super(context, items);
	}

	@Override
	protected void showSelection(TextView view, boolean selected) {
		// Always white, unlike the base class, so only the icon marks the selection.
		view.setBackgroundColor(0xFFFFFFFF);
		// 0 removes the right drawable, clearing the check from an unselected or recycled row.
		view.setCompoundDrawablesWithIntrinsicBounds(0, 0, selected ? R.drawable.check_ok_icon : 0, 0);
	}
}
