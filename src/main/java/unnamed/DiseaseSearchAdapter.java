/*
 * Backs a search-result list of diseases, one name per row with keywords highlighted, and serves
 * the same rows to SelectableItemList callers. The adapter holds the caller's list by reference,
 * so setItems, clearItems and outside changes all act on the same rows. setShowAll decides whether
 * the shown count is capped at three.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Disease;
import com.cyvodex.ruyi.patient.R;

import java.util.ArrayList;

public class DiseaseSearchAdapter extends BaseAdapter implements SelectableItemList<Disease> {
	
	private Context context;
	/**
	 * Shared with the caller: the constructors store the reference, so clearing or adding here
	 * changes the caller's list too.
	 */
	public ArrayList<Disease> diseases;
	/**
	 * Holds only the most recently bound title view; each row also keeps its own in its tag, so a
	 * recycled row skips findViewById.
	 */
	private TextView titleView;
	private ArrayList<String> keywords;
	private boolean moreEnabled = true;
	
	public DiseaseSearchAdapter(Context context, ArrayList<Disease> data){
		this.context = context;
		this.diseases = data;
	}
	public DiseaseSearchAdapter(Context context, ArrayList<Disease> data, ArrayList<String> keywords){
		this.context = context;
		this.diseases = data;
		this.keywords = keywords;
	}

	public void setShowAll(boolean showAll) {
		this.moreEnabled = showAll;
	}

	@Override
	public int getCount() {

		if(diseases != null){
			int count = diseases.size();
			// With showAll off, seven diseases give 3 rows and two give 2; getItemCount still
			// reports the full size.
			if(count >= 3 && !this.moreEnabled){
				return 3;
			}
			return diseases.size();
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
			convertView = LayoutInflater.from(context).inflate(R.layout.view_control_search_disease_listview_item, null);
			titleView = (TextView)convertView.findViewById(R.id.search_item_tv_disease);
			convertView.setTag(titleView);
		}else{
			titleView = (TextView)convertView.getTag();
		}
		if(keywords != null && keywords.size() > 0){
			titleView.setText(StringUtils.highlight(diseases.get(position).getName(), keywords));
		}else{
			titleView.setText(diseases.get(position).getName());
		}
		return convertView;
	}

	@Override
	public void setItems(ArrayList<Disease> items) {
		// Appends to the current rows rather than replacing them, then redraws.
		diseases.addAll(items);
		notifyDataSetChanged();
		
	}
	@Override
	public void clearItems() {
		// The view is not redrawn here; notifyItemsChanged does that.
		if(diseases != null){
			diseases.clear();
		}
	}
	@Override
	public int getItemCount() {
		return diseases.size();
	}

	@Override
	public boolean canSelect(int index) {
		// With five items, index 4 passes and is selectable only if that disease has an id; index
		// 5 returns false.
		if(getItemCount() - 1 >= index){
			return diseases.get(index).getId() != null;
		}else{
			return false;
		}
	}

	@Override
	public void notifyItemsChanged() {
		notifyDataSetChanged();
	}

}
