/*
 * List adapter over recommended contacts. It inflates one item layout per new cell, keeps its
 * three views in a ViewHolder set as the cell's tag, and fills them from the contact at each
 * position. A null contact list is treated as empty.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

import java.util.ArrayList;

/**
 * Recommended contacts (the cached "recomendDoctorList") as icon cells: photo, name and
 * profession. In grid mode the photo is a square 11/72 of the screen width, as in
 * DoctorGridAdapter; in the horizontal list it keeps the size of the item layout.
 */
public class ContactIconAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ContactEx> contacts;
	private boolean gridMode;

	public ContactIconAdapter(Context context, ArrayList<ContactEx> contacts, boolean gridMode) {
		this.context = context;
		this.contacts = contacts == null ? new ArrayList<ContactEx>() : contacts;
		this.gridMode = gridMode;
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so ids do not stay with a contact when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.fragment_mobileclinics_recomenddoctor_list_item, null);
			holder = new ViewHolder();
			holder.icon = (CircleImageView) convertView.findViewById(R.id.recomenddoctor_icron);
			// The size is set only when a cell is first inflated, and a recycled cell keeps it.
			if (gridMode) {
				// Multiplying before dividing keeps integer precision: a 720 px wide screen gives
				// 11 * 720 / 72 = 110 px.
				int size = 11 * DensityUtil.getScreenWidth(context) / 72;
				holder.icon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
			}
			holder.name = (TextView) convertView.findViewById(R.id.recomenddoctor_name);
			holder.profession = (TextView) convertView.findViewById(R.id.recomenddoctor_department);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ContactEx contact = contacts.get(position);
		// Every field is set on each call, so a recycled cell does not keep the previous contact's
		// text.
		PhotoPicker.display(holder.icon, contact.getIconUrl());
		holder.name.setText(contact.getName());
		holder.profession.setText(contact.getProfession());
		return convertView;
	}

	class ViewHolder {
		CircleImageView icon;
		TextView name;
		TextView profession;
	}
}
