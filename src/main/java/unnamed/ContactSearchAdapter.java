/*
 * Lists contact search hits with an avatar and a keyword-highlighted name, optionally capped at
 * three rows. It also provides the static highlightKeyword that the other search adapters use to
 * color matching characters red.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

import java.util.List;

public class ContactSearchAdapter extends BaseAdapter {
	public static final int MODE_LIMIT_THREE = 1;
	public static final int MODE_ALL = 0;

	private Context context;
	private ContactSearchHolder holder;
	private List<TbContact> contacts;
	private int mode = MODE_LIMIT_THREE;

	private String keyword;

	public ContactSearchAdapter(Context context) {
		this.context = context;
	}

	public ContactSearchAdapter(Context context, int mode) {
		this.context = context;
		this.mode = mode;
	}

	/**
	 * Drops entries whose id is "-1" (any case) from the caller's own list in place; contacts and
	 * every id must be non-null.
	 */
	public void setContactsWithKeyword(List<TbContact> contacts, String keyword) {
		// 去除ID为-1的无效项
		for (int i = 0; i < contacts.size(); i++) {
			// i-- makes the next pass re-check the element that shifted into slot i, so in [a, -1,
			// -1, b] both -1 entries are removed.
			if (contacts.get(i).getId().equalsIgnoreCase("-1"))
				contacts.remove(i--);
		}
		this.contacts = contacts;
		this.keyword = keyword;
	}

	@Override
	public int getCount() {
		if (contacts == null)
			return 0;
		// With MODE_LIMIT_THREE at most three rows show; MODE_ALL shows every contact.
		if (contacts.size() >= 3 && mode == MODE_LIMIT_THREE)
			return 3;
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ContactSearchHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.view_contact_search_listview_item, null);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.search_icon);
			holder.name = (TextView) convertView.findViewById(R.id.search_item_name);
			convertView.setTag(holder);
		} else
			holder = (ContactSearchHolder) convertView.getTag();
		PhotoPicker.display(holder.avatar, contacts.get(position).getIconUrl());
		String name = contacts.get(position).getName();
		holder.name.setText(highlightKeyword(name, keyword));

		return convertView;
	}

	/**
	 * Holds the row views in the row's tag so recycled rows skip findViewById.
	 */
	class ContactSearchHolder {
		private CircleImageView avatar;
		private TextView name;
		private TextView contentView;
		private TextView extraView;
		private TextView timeView;
		private LinearLayout container;
	}

	/**
	 * 高亮关键字
	 */
	public static SpannableStringBuilder highlightKeyword(String content, String keyword) {
		SpannableStringBuilder s = null;
		ForegroundColorSpan span = null;

		// Null content yields an empty builder; otherwise keyword must be non-null or toCharArray
		// throws.
		if (content == null) {
			s = new SpannableStringBuilder("");
			return s;
		}

		s = new SpannableStringBuilder(content);
		char[] k = keyword.toCharArray();
		char[] c = content.toCharArray();

		// Matches single characters, not the phrase: each content character equal to any keyword
		// character is colored, so "张三丰" with keyword "丰张" reddens positions 0 and 2.
		for (int i = 0; i < c.length; i++) {
			for (int index = 0; index < k.length; index++) {
				if (c[i] == k[index]) {

					span = new ForegroundColorSpan(Color.RED);
					// Each span covers exactly one character, from i to i+1.
					s.setSpan(span, i, i + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				}

			}
		}

		s.toString();

		return s;
	}
}
