/*
 * Adapter of plain text rows over the owner's string list, with one selected row that is tracked
 * here. Rows are TextViews built in code. Each row's position is kept in its tag, so one click
 * listener per view works across recycling. A click selects the row, which redraws the list, and
 * then tells the listener. Subclasses change only how the selection is drawn.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉菜单的文字列表（省市、科室）. Rows show the strings of the given list, which the owner may change
 * and then call notifyDataSetChanged. A tapped row becomes the selected (highlighted) one before the
 * listener hears of it.
 */
public class MenuTextAdapter extends BaseAdapter {

	private static final int NORMAL_COLOR = 0xFFF5F5F5;
	private static final int SELECTED_COLOR = 0xFFFFFFFF;

	protected final Context context;
	/**
	 * Held by reference, not copied, so the owner's changes show after notifyDataSetChanged.
	 */
	private final List<String> items;
	/**
	 * -1 means no row is selected.
	 */
	private int selectedPosition = -1;
	private OnItemClickListener onItemClickListener;

	public MenuTextAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		// Redraws every row so the old highlight clears.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view;
		if (convertView instanceof TextView) {
			view = (TextView) convertView;
		} else {
			view = new TextView(context);
			// Sizes are in dp. For example, a density of 2 gives a 90 px minimum height and 30 px
			// side padding.
			float density = context.getResources().getDisplayMetrics().density;
			view.setGravity(Gravity.CENTER_VERTICAL);
			view.setMinHeight((int) (45 * density));
			view.setPadding((int) (15 * density), 0, (int) (15 * density), 0);
			view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			view.setTextColor(0xFF333333);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position comes from the tag, because this listener is created once per
					// view and the view is reused for other rows.
					int clicked = (Integer) v.getTag();
					setSelectedPosition(clicked);
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(v, clicked);
					}
				}
			});
		}
		// Must be set on every bind, or a recycled row would report its old position.
		view.setTag(position);
		view.setText(items.get(position));
		showSelection(view, position == selectedPosition);
		return view;
	}

	/**
	 * The selected row is drawn white on the grey list.
	 */
	protected void showSelection(TextView view, boolean selected) {
		view.setBackgroundColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}
}
