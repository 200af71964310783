/*
 * Grid adapter that shows each PhoneContact as a circular avatar whose image PhotoPicker loads
 * from the contact's icon URL.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyvodex.ruyi.model.ex.PhoneContact;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

import java.util.List;

public class ContactGridAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Stored as given, so getCount and getView always read the caller's current list.
	 */
	private List<PhoneContact> contacts;

	public ContactGridAdapter(Context context, List<PhoneContact> contacts) {
		this.context = context;
		this.contacts = contacts;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is never reused; because there is
		// no parent, layout params from the grid are not applied to the root.
		View contactView = LayoutInflater.from(context).inflate(R.layout.view_contact_addgroupchat_gridview_item, null);
		CircleImageView iconView = (CircleImageView) contactView.findViewById(R.id.item_textview);
		PhotoPicker.display(iconView, contacts.get(position).getIconUrl());
		return contactView;
	}

}
