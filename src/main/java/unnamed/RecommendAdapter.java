/*
 * Binds each recommendation to a CheckBox labelled with its type and id. The rows the user unticks
 * are kept as a set of positions, so recycled boxes show the right state. The adapter is itself
 * the boxes' change listener: each toggle updates that set and is passed on to
 * OnItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cyvodex.ruyi.patient.domain.AttenRecommonData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Rows of one section of the recommendation dialog (doctors, patients or groups). Each row is a
 * check box, ticked at first because every recommendation is followed unless the user unticks it;
 * a toggle reports the item and its new state to the listener.
 */
public class RecommendAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Told each toggle of a row.
	 */
	public interface OnItemClickListener {
		void onItemClick(AttenRecommonData item, boolean checked);
	}

	private final Context context;
	private final ArrayList<AttenRecommonData> items;
	/**
	 * Holds unticked positions rather than ticked ones, so an empty set means every row is ticked;
	 * the positions stay valid only while items keeps its order.
	 */
	private final Set<Integer> uncheckedPositions = new HashSet<Integer>();
	private OnItemClickListener itemClickListener;

	/**
	 * sourceType is the source the dialog was opened from; the rows look the same for every source.
	 */
	public RecommendAdapter(Context context, ArrayList<AttenRecommonData> items, int sourceType) {
		this.context = context;
		this.items = items;
	}

	public void setItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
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
		CheckBox checkBox;
		if (convertView == null) {
			checkBox = new CheckBox(context);
			// 10dp converted by density, e.g. 20px at density 2.
			int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
			checkBox.setPadding(padding, padding, padding, padding);
			checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			checkBox.setTextColor(0xFF333333);
			convertView = checkBox;
		} else {
			checkBox = (CheckBox) convertView;
		}
		AttenRecommonData item = items.get(position);
		// The listener is detached while a recycled row takes this row's state, so that only the
		// user's toggles are reported.
		checkBox.setOnCheckedChangeListener(null);
		// The tag carries the position to onCheckedChanged, which is shared by every row.
		checkBox.setTag(position);
		checkBox.setText(labelOf(item));
		// E.g. after row 3 was unticked, a recycled box bound to row 3 shows unticked, and a box
		// bound to any other row shows ticked.
		checkBox.setChecked(!uncheckedPositions.contains(position));
		checkBox.setOnCheckedChangeListener(this);
		return convertView;
	}

	/**
	 * An item carries only its id and type ("user" or "group").
	 */
	private String labelOf(AttenRecommonData item) {
		// E.g. a "group" item with id 12 reads "群聊 12"; any other type is labelled as a user.
		return ("group".equals(item.type) ? "群聊" : "用户") + " " + item.id;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each toggle both records the state and reports it, so the set and the listener stay in
		// step; with no listener, only the set changes.
		int position = (Integer) buttonView.getTag();
		if (isChecked) {
			uncheckedPositions.remove(position);
		} else {
			uncheckedPositions.add(position);
		}
		if (itemClickListener != null) {
			itemClickListener.onItemClick(items.get(position), isChecked);
		}
	}
}
