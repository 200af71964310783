/*
 * Shows strings from either a List or an array as TextView rows. The row whose text equals the
 * selected item gets the selected background, and every other row gets the normal one. All rows
 * share one OptionItemClickListener, which reads the position from the row's tag, updates the
 * selection and calls the registered OnItemClickListener. When the List is set it takes precedence
 * over the array in setSelectedPosition, setPositionSilently and getView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;

import java.util.List;

public class OptionListAdapter extends ArrayAdapter<String> {
	
	private Context context;
	private List<String> items;
	private String itemArray[];
	/**
	 * -1 means no row is selected.
	 */
	int selectedPosition=-1;
	
	private int selectedBackground;
	private int normalBackground;
	OnItemClickListener listener;
	private View.OnClickListener itemClickListener;
	/**
	 * getView matches rows against this text, not against the position, so every row with the same
	 * string is highlighted.
	 */
	private String selectedItem="";
	
	public OptionListAdapter(Context context, List<String> items,
			int selectedBackground, int normalBackground) {
		// getView below inflates its own layout, so it does not use the resource id given to the
		// superclass.
		super(context, R.string.no_data, items);
		this.context = context;
		this.items = items;
		this.selectedBackground = selectedBackground;
		this.normalBackground = normalBackground;
		initClickListener();
	}
	
	public OptionListAdapter(Context context, String items[],
			int selectedBackground, int normalBackground) {
		super(context, R.string.no_data, items);
		this.context = context;
		this.itemArray = items;
		this.selectedBackground = selectedBackground;
		this.normalBackground = normalBackground;
		initClickListener();
	}
	
	/**
	 * Option list of the tab popups: the selected row is grey, the others transparent. Its caller
	 * then calls init() to wire the row clicks.
	 */
	public OptionListAdapter(Context context, String items[]) {
		// A null array is replaced by an empty one for the superclass, while itemArray itself
		// stays null.
		super(context, R.string.no_data, items == null ? new String[0] : items);
		this.context = context;
		this.itemArray = items;
		this.selectedBackground = android.R.color.darker_gray;
		this.normalBackground = android.R.color.transparent;
	}

	/**
	 * The two-argument constructor creates no click listener, so this must run before rows are
	 * shown; otherwise getView sets a null listener.
	 */
	public void init(){
		initClickListener();
	}

	private void initClickListener(){
		itemClickListener=new OptionItemClickListener(this);
	}
	
	/**
	 * A position at or beyond the size of the backing data is ignored, with no redraw. For
	 * example, with three items, position 5 leaves the selection unchanged.
	 */
	public void setSelectedPosition(int position){
		if(items!=null&&position<items.size()){
			selectedPosition=position;
			selectedItem=items.get(position);
			notifyDataSetChanged();
		}else if(itemArray!=null&&position<itemArray.length){
			selectedPosition=position;
			selectedItem=itemArray[position];
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Stores the position even when it is out of range, in which case the old selectedItem is
	 * kept. It never calls notifyDataSetChanged, so the highlight changes only when rows are next
	 * rebound.
	 */
	public void setPositionSilently(int position){
		selectedPosition=position;
		if (items != null && position < items.size()) {
			selectedItem = items.get(position);
		} else if (itemArray != null && position < itemArray.length) {
			selectedItem = itemArray[position];
		}
	}
	
	/**
	 * Checks the array first, then the list, and returns -1 when the stored position is not below
	 * the size of the backing data.
	 */
	public int getSelectedPosition(){
		if (itemArray != null && selectedPosition < itemArray.length) {
			return selectedPosition;
		} else if (items != null && selectedPosition < items.size()) {
			return selectedPosition;
		}
		return -1;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view;
		if (convertView == null) {
			view = (TextView) LayoutInflater.from(context).inflate(
					R.layout.view_qa_popupwindow_righttextadapter, parent, false);
		}else {
			view = (TextView) convertView;
		}
		// The position tag is what OptionItemClickListener reads back on click.
		view.setTag(position);
		String item = "";
		if (items != null) {
			if (position < items.size())
				item = items.get(position);
		} else if (itemArray != null) {
			if (position < itemArray.length)
				item = itemArray[position];
		}
		view.setText(item);
		if (selectedItem!=null && selectedItem.equals(item)) {
			view.setBackgroundDrawable(context.getResources().getDrawable(selectedBackground));
		}else {
			view.setBackgroundDrawable(context.getResources().getDrawable(normalBackground));
		}
		// The left padding of 20 pixels is set on every bind, because the background drawable set
		// just before can change a view's padding.
		view.setPadding(20, 0, 0, 0);
		view.setOnClickListener(itemClickListener);
		return view;
	}

	public void setOnItemClickListener(OnItemClickListener listener){
		this.listener=listener;
	}
	
	public interface OnItemClickListener{
		public void onItemClick(View view, int position);
	}
	
}
