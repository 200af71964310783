/*
 * Shows chat-record search hits as list rows with an avatar, a keyword-highlighted name and either
 * a match count or the last message and its time. Callers supply the contacts and keyword, may
 * override the avatar and name for all rows, and pick at construction whether the list stops at
 * three rows. All red highlighting is delegated to ContactSearchAdapter.highlightKeyword.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

import java.util.Date;
import java.util.List;

public class ChartRecordSearchAdapter extends BaseAdapter {
	public static final int MODE_LIMIT_THREE = 1;
	public static final int MODE_ALL = 0;

	private List<TbContact> contacts;
	private Context context;
	/**
	 * Reassigned on every getView call, so it only refers to the row currently being bound.
	 */
	private ChartRecordHolder holder;
	/**
	 * When non-empty, this URL replaces each contact's own icon on every row.
	 */
	private String avatarUrl;
	private int mode = MODE_LIMIT_THREE;
	private String keyword;
	/**
	 * When non-null, this name is shown on every row instead of the contact's name.
	 */
	private String displayName;

	public ChartRecordSearchAdapter(Context context) {
		this.context = context;
	}

	public ChartRecordSearchAdapter(Context context, int mode) {
		this.context = context;
		this.mode = mode;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setContactsWithKeyword(List<TbContact> contacts, String keyword) {
		this.contacts = contacts;
		this.keyword = keyword;
	}

	public void setContacts(List<TbContact> contacts) {
		this.contacts = contacts;
	}

	@Override
	public int getCount() {
		if (contacts == null)
			return 0;
		// In MODE_LIMIT_THREE a list of 5 yields 3 rows and a list of 2 yields 2; MODE_ALL shows
		// the whole list.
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
			holder = new ChartRecordHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.view_contact_search_chartrecord_listview_item,
					null);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.search_chartrecord_icon);
			holder.name = (TextView) convertView.findViewById(R.id.searchDetailed_item_name);
			holder.content = (TextView) convertView.findViewById(R.id.search_chartrecord_content);
			holder.time = (TextView) convertView.findViewById(R.id.searchDetailed_item_lasttime);
			convertView.setTag(holder);
		} else
			holder = (ChartRecordHolder) convertView.getTag();

		if (!TextUtils.isEmpty(getAvatarUrl()))
			PhotoPicker.display(holder.avatar, getAvatarUrl());
		else
			PhotoPicker.display(holder.avatar, contacts.get(position).getIconUrl());

		String name = (displayName == null) ? contacts.get(position).getName() : displayName;

		holder.name.setText(ContactSearchAdapter.highlightKeyword(name, keyword));

		// profession is read as an integer: null counts as 0, and any non-numeric text makes
		// parseInt throw NumberFormatException.
		int category = Integer.parseInt(contacts.get(position).getProfession() == null ? ""
				+ 0 : contacts.get(position).getProfession());

		// A value above 1 is shown as a count, e.g. profession "4" gives "4条与<keyword>相关的内容", and
		// no time is shown.
		if (category > 1) {
			holder.content
					.setText(ContactSearchAdapter.highlightKeyword(contacts.get(position).getProfession() + "条与" + keyword + "相关的内容", keyword));
			holder.time.setVisibility(View.GONE);
		} else {
			holder.content.setText(ContactSearchAdapter.highlightKeyword(contacts.get(position).getLastContent(), keyword));

			if (contacts.get(position).getLastPostTime() != null) {
				// 年、月与当前不同时才显示，时间 HH:mm 总是显示
				Date date = DateUtils.parseDate(contacts.get(position).getLastPostTime());
				Date now = new Date();
				StringBuffer timeBuff = new StringBuffer("");
				// getYear counts from 1900 and getMonth from 0, hence the +1900 and +1; a post
				// from the current month of an earlier year gets a year prefix but no month.
				if (date.getYear() != now.getYear()) {
					timeBuff.append((date.getYear() + 1900) + "年");
				}
				if (date.getMonth() != now.getMonth()) {
					timeBuff.append((date.getMonth() + 1) + "月");
				}

				// Hours and minutes are not zero-padded, so 9:05 shows as "9:5".
				timeBuff.append(date.getHours() + ":" + date.getMinutes());
				holder.time.setText(timeBuff);
				holder.time.setVisibility(View.VISIBLE);
			} else {
				holder.time.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	/**
	 * Caches the row's child views in its tag so recycled rows skip findViewById.
	 */
	class ChartRecordHolder {
		private CircleImageView avatar;
		private TextView name;
		private TextView content;
		private TextView extra;
		private TextView time;
		private LinearLayout container;
	}
}
