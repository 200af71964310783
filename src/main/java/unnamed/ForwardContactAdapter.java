/*
 * Binds TbContact rows for the forward picker and answers a side bar's letter lookups. Rows are
 * read straight from the list handed in, so changes the screen makes to that list show after a
 * notify. Letters come from the pinyin of each name on every call, so the lookups are computed and
 * not cached. The search key and checkable flag are plain settings for the screen.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

import java.util.List;
import java.util.Locale;

/**
 * Contact rows (avatar, name) over the list the screen owns and refills in place. The search key
 * typed on the forward picker is kept here; the side bar finds a letter's first row through
 * getPositionForSection.
 */
public class ForwardContactAdapter extends BaseAdapter implements SectionIndexer {
	private final Activity activity;
	private final List<TbContact> contacts;
	/**
	 * Starts empty and is only stored and returned here; no method in this adapter reads it.
	 */
	private String searchKey = "";
	/**
	 * True by default, so rows show the pressed background until the screen turns it off.
	 */
	private boolean checkable = true;

	public ForwardContactAdapter(Activity activity, List<TbContact> contacts) {
		this.activity = activity;
		this.contacts = contacts;
	}

	public String getSearchKey() {
		return searchKey;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	/**
	 * A row that is not checkable does not show the pressed state when tapped.
	 */
	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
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
		// Ids are just positions, so they change whenever the list is refilled.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactHolder holder;
		// Rows are inflated once and reused through the holder in the tag; every field is set
		// again below because a reused row still shows its last contact.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.view_contact_search_listview_item, parent, false);
			holder = new ContactHolder();
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.search_icon);
			holder.name = (TextView) convertView.findViewById(R.id.search_item_name);
			convertView.setTag(holder);
		} else {
			holder = (ContactHolder) convertView.getTag();
		}
		TbContact contact = contacts.get(position);
		PhotoPicker.display(holder.avatar, contact.getIconUrl());
		holder.name.setText(TextUtils.isEmpty(contact.getName()) ? "匿名" : contact.getName());
		// The background is set on every bind, because a reused row may have been bound while the
		// other checkable state was on.
		convertView.setBackgroundResource(checkable ? android.R.drawable.list_selector_background : android.R.color.transparent);
		return convertView;
	}

	/**
	 * The letter a contact sorts under: the first pinyin letter of the name, "#" for anything
	 * else.
	 */
	private String letterOf(TbContact contact) {
		if (TextUtils.isEmpty(contact.getName())) {
			return "#";
		}
		// Example: a name whose pinyin starts with "z" gives "Z"; an empty pinyin, or a first
		// character outside A to Z after upper-casing, gives "#".
		String pinyin = CharacterParser.getInstance().getPinyin(contact.getName());
		String letter = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase(Locale.getDefault());
		return letter.matches("[A-Z]") ? letter : "#";
	}

	@Override
	public Object[] getSections() {
		// No section labels are provided; callers use the two lookups below with letter codes.
		return null;
	}

	/**
	 * The first row under the given letter, or -1 when no contact has it.
	 */
	@Override
	public int getPositionForSection(int section) {
		// section is a character code, e.g. 66 for 'B'; a linear scan returns the first matching
		// row, which relies on the list being sorted by letter for the side bar to land on the
		// group start.
		for (int i = 0; i < contacts.size(); i++) {
			if (letterOf(contacts.get(i)).charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the letter as its code, e.g. 35 for a "#" contact, so it pairs with
		// getPositionForSection.
		return letterOf(contacts.get(position)).charAt(0);
	}

	static class ContactHolder {
		CircleImageView avatar;
		TextView name;
	}
}
