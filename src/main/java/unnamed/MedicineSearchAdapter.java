/*
 * Shows drug names matching a search, either as an ordinary adapter or inside its own drop-down
 * popup under an input view. search refills the shared list from ChatDatabase but does not redraw;
 * refresh then redraws, and show builds the popup on first use and reuses it afterwards. A picked
 * row is reported to SearchListener by position, which indexes the list directly since the popup's
 * ListView has no headers. The SelectableItemList methods work on the same list, and setShowAll
 * turned off caps the shown rows at three.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Medicine;
import com.cyvodex.ruyi.patient.R;

import java.util.ArrayList;

public class MedicineSearchAdapter extends BaseAdapter implements SelectableItemList<Medicine> {
	
	private Context context;
	public ArrayList<Medicine> medicines;
	private TextView titleView;
	private ArrayList<String> keywords;
	/**
	 * True shows every drug; false caps getCount at three.
	 */
	private boolean moreEnabled = true;
	/**
	 * Built lazily by show; null until then.
	 */
	private PopupWindow popupWindow;
	private SearchListener searchListener;

	/**
	 * Told which row of the drop-down list was picked.
	 */
	public interface SearchListener {
		void onMedicineSelected(int position);
	}
	
	public MedicineSearchAdapter(Context context, ArrayList<Medicine> data){
		this.context = context;
		this.medicines = data;
	}
	public MedicineSearchAdapter(Context context, ArrayList<Medicine> data, ArrayList<String> keywords){
		this.context = context;
		this.medicines = data;
		this.keywords = keywords;
	}

	public void setShowAll(boolean showAll) {
		this.moreEnabled = showAll;
	}

	@Override
	public int getCount() {

		if(medicines != null){
			int count = medicines.size();
			// With showAll off, ten drugs show 3 rows and two show 2.
			if(count >= 3 && !this.moreEnabled){
				return 3;
			}
			return medicines.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.view_control_search_drug_listview_item, null);
			titleView = (TextView)convertView.findViewById(R.id.search_item_drug_name);

			convertView.setTag(titleView);
		}else{
			titleView = (TextView)convertView.getTag();
		}

		if(keywords != null && keywords.size() > 0){
			// Rows use getShowName, not getName.
			titleView.setText(StringUtils.highlight(medicines.get(position).getShowName(), keywords));
		}else{
			titleView.setText(medicines.get(position).getShowName());
		}
		return convertView;
	}

	@Override
	public void setItems(ArrayList<Medicine> items) {
		// Appends to the current rows, then redraws.
		medicines.addAll(items);
		notifyDataSetChanged();
		
	}
	@Override
	public void clearItems() {
		if(medicines != null){
			medicines.clear();
		}
	}
	@Override
	public int getItemCount() {
		return medicines.size();
	}

	@Override
	public boolean canSelect(int index) {
		// Past the end gives false; otherwise a drug without an id is not selectable.
		if(getItemCount() - 1 >= index){
			return medicines.get(index).getId() != null;
		}else{
			return false;
		}
	}

	@Override
	public void notifyItemsChanged() {
		notifyDataSetChanged();
	}

	public void setSearchListener(SearchListener listener) {
		this.searchListener = listener;
	}

	/**
	 * Replaces the list with the drugs whose name contains key. type is the kind of search, "1"
	 * being the local drug list, the only kind this list holds. The list is filled before this
	 * returns, so the caller can read its size straight away.
	 */
	public void search(String key, String type) {
		// Cleared first so old results don't stay ahead of the new ones; nothing is redrawn here,
		// refresh does that.
		medicines.clear();
		medicines.addAll(ChatDatabase.searchMedicines(key, 20));
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	public boolean isShowing() {
		// False before the first show as well as after dismiss.
		return popupWindow != null && popupWindow.isShowing();
	}

	/**
	 * Drops the result list below anchor. The popup takes no focus, so typing goes on in the
	 * anchor while it is shown.
	 */
	public void show(View anchor) {
		if (popupWindow == null) {
			// Made once; later calls only show the same popup again, still bound to this adapter's
			// data.
			ListView listView = new ListView(context);
			listView.setBackgroundColor(context.getResources().getColor(R.color.white));
			listView.setAdapter(this);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (searchListener != null) {
						// position is the row index; with the count capped it still points at the
						// same entry of medicines.
						searchListener.onMedicineSelected(position);
					}
				}
			});
			popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// A transparent background drawable is set on the popup window.
			popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		}
		// Shown below the given anchor on every call.
		popupWindow.showAsDropDown(anchor);
	}

	public void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

}
