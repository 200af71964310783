/*
 * Fills grid cells with the avatar of each phone contact, one cell per list element; contacts must
 * be non-null.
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

public class PhoneContactGridAdapter extends BaseAdapter {
	private List<PhoneContact> contacts;
	private Context context;

	public PhoneContactGridAdapter(Context context, List<PhoneContact> contacts) {
		this.context = context;
		this.contacts = contacts;
	}

	@Override
	public int getCount() {
		// Cell count equals the list size; a null list throws here.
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
		// A new cell is inflated on each call and convertView is not reused, so each cell is built
		// from scratch.
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_contact_addgroupchat_gridview_item, null);
		CircleImageView textView = (CircleImageView) view.findViewById(R.id.item_textview);
		PhotoPicker.display(textView, contacts.get(position).getIconUrl());
		return view;
	}
}
