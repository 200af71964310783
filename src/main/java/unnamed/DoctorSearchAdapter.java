/*
 * Backs a search-result list of doctor names, highlighting keywords when any are given, and serves
 * the same rows to SelectableItemList callers. The list is the caller's own object, so setItems
 * appends to it and clearItems empties it in place. There is no show-all switch here; the row
 * count is trimmed in one case only.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.model.Doctor;
import com.cyvodex.ruyi.patient.R;

import java.util.ArrayList;

public class DoctorSearchAdapter extends BaseAdapter implements SelectableItemList<Doctor> {
	
	private Context context;
	public ArrayList<Doctor> doctors;
	private TextView titleView;
	private ArrayList<String> keywords;
	
	public DoctorSearchAdapter(Context context, ArrayList<Doctor> data, ArrayList<String> keywords){
		this.context = context;
		this.doctors = data;
		this.keywords = keywords;
	}

	public DoctorSearchAdapter(Context context, ArrayList<Doctor> data) {
		this.context = context;
		this.doctors = data;
	}

	@Override
	public int getCount() {
		// Exactly four doctors show as 3 rows; any other size, such as 3 or 5, shows in full, and
		// getItemCount always reports the real size.
		if(doctors.size() == 4){
			return 3;
		}else{
			return doctors.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.view_control_search_doctor_listview_item, null);
			titleView = (TextView)convertView.findViewById(R.id.search_item_tv_doctor);
			// The tag holds the title view, so a recycled row binds without another lookup.
			convertView.setTag(titleView);
		}else{
			titleView = (TextView)convertView.getTag();
		}
		if(keywords != null && keywords.size() > 0){
			titleView.setText(StringUtils.highlight(doctors.get(position).getName(), keywords));
		}else{
			titleView.setText(doctors.get(position).getName());
		}
		return convertView;
	}

	@Override
	public void setItems(ArrayList<Doctor> items) {
		// Adds to the existing rows instead of replacing them, then redraws.
		doctors.addAll(items);
		notifyDataSetChanged();
		
	}

	@Override
	public void clearItems() {
		if(doctors != null){
			doctors.clear();
		}
		
	}

	@Override
	public int getItemCount() {
		return doctors.size();
	}

	@Override
	public boolean canSelect(int index) {
		// An index past the last item returns false; otherwise a doctor without an id can't be
		// selected.
		if(getItemCount() - 1 >= index){
			return doctors.get(index).getId() != null;
		}else{
			return false;
		}
	}

	@Override
	public void notifyItemsChanged() {
		notifyDataSetChanged();
	}

}
