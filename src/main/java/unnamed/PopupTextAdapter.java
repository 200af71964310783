/*
 * Adapter for popup text lists, backed by either a List or a String array depending on the
 * constructor. It tracks one selected position and that position's text. getView draws rows whose
 * text equals the selected text with the selected background and all other rows with the normal
 * one. With a List source, a row shows an arrow when it has more than one sub-item. Every row
 * shares one PopupItemClickListener, which updates the selection and notifies the
 * OnItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;

import java.util.LinkedList;
import java.util.List;

public class PopupTextAdapter extends ArrayAdapter<String> {

	private Context context;
	private List<String> items;
	private String[] itemArray;
	private int selectedBackgroundRes;
	private int normalBackgroundRes;
	private SparseArray<LinkedList<String>> subItemsMap;
	OnItemClickListener onItemClickListener;
	private View.OnClickListener itemClickListener;
	/**
	 * -1 means nothing is selected; the field is package-visible so PopupItemClickListener can set
	 * it.
	 */
	int selectedPosition=-1;

	/**
	 * getView matches rows by this text, so with duplicate strings every row with the same text is
	 * highlighted.
	 */
	private String selectedItem = "";

	public PopupTextAdapter(Context context, List<String> items, int selectedBackgroundRes,
			int normalBackgroundRes) {
		super(context, R.string.no_data, items);
		this.context = context;
		this.items = items;
		this.selectedBackgroundRes = selectedBackgroundRes;
		this.normalBackgroundRes = normalBackgroundRes;
		initItemClickListener();
	}

	public PopupTextAdapter(Context context, String[] items, int selectedBackgroundRes,
			int normalBackgroundRes) {
		super(context, R.string.no_data, items);
		this.context = context;
		this.itemArray = items;
		this.selectedBackgroundRes = selectedBackgroundRes;
		this.normalBackgroundRes = normalBackgroundRes;
		initItemClickListener();
	}

	private void initItemClickListener() {
		itemClickListener = new PopupItemClickListener(this);
	}

	public void setSelectedPosition(int position) {
		// Only the upper bound is checked; a position at or past the end is ignored and leaves the
		// selection unchanged.
		if (items != null && position < items.size()) {
			selectedPosition=position;
			selectedItem = items.get(position);
			notifyDataSetChanged();
		} else if (itemArray != null && position < itemArray.length) {
			selectedPosition=position;
			selectedItem = itemArray[position];
			notifyDataSetChanged();
		}
	}

	/**
	 * Unlike setSelectedPosition, the position is stored even when it is out of range, the
	 * selected text then keeps its old value, and no redraw is requested.
	 */
	public void setSelectedPositionWithoutNotify(int position) {
		selectedPosition=position;
		if (items != null && position < items.size()) {
			selectedItem = items.get(position);
		} else if (itemArray != null && position < itemArray.length) {
			selectedItem = itemArray[position];
		}
	}

	/**
	 * Reports -1 for a stored position that is out of range, for example 5 on a 3-item source.
	 */
	public int getSelectedPosition() {
		if (itemArray != null && selectedPosition < itemArray.length) {
			return selectedPosition;
		} else if (items != null && selectedPosition < items.size()) {
			return selectedPosition;
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PopupTextViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.view_qa_popupwindow_textadapter,
					parent, false);
			holder = new PopupTextViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
			// The holder is tagged under the layout id as key because the plain tag carries the
			// row position for the click listener.
			convertView.setTag(R.layout.view_qa_popupwindow_textadapter, holder);
		} else {
			holder = (PopupTextViewHolder) convertView.getTag(R.layout.view_qa_popupwindow_textadapter);
		}
		convertView.setTag(Integer.valueOf(position));
		String item = "";

		if (items != null) {
			if (position < items.size()) {
				item = items.get(position);
				// Once sub-items are set, every List position needs an entry in the map; the arrow
				// appears only when that entry holds two or more items.
				if (subItemsMap != null && subItemsMap.get(position).size() > 1) {
					holder.arrowView.setVisibility(View.VISIBLE);
				} else {
					holder.arrowView.setVisibility(View.GONE);
				}
			}

		} else if (itemArray != null) {
			if (position < itemArray.length) {
				item = itemArray[position];
			}
		}

		holder.nameView.setText(item);

		if (selectedItem != null && selectedItem.equals(item)) {
			convertView.setBackgroundDrawable(context.getResources().getDrawable(selectedBackgroundRes));
		} else {
			convertView.setBackgroundDrawable(context.getResources().getDrawable(normalBackgroundRes));
		}
		// The left padding of 20 is in pixels, not dp.
		convertView.setPadding(20, 0, 0, 0);
		convertView.setOnClickListener(itemClickListener);

		return convertView;
	}

	class PopupTextViewHolder {
		TextView nameView;
		ImageView arrowView;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setSubItems(SparseArray<LinkedList<String>> subItemsMap) {
		this.subItemsMap = subItemsMap;
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int cellIndex);
	}

}
