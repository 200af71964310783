/*
 * Binds group-chat search hits to rows showing an avatar, a highlighted name, a member count, an
 * official badge and a description. It also lets a selection helper fill, clear and query the same
 * list through SelectableItemList. Only the first keyword is ever highlighted. Adding and clearing
 * act on the list object handed in, so the caller's list changes too.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

import java.util.ArrayList;

/**
 * List adapter for group-chat search results that also serves as a SelectableItemList. contacts must
 * be non-null before the list asks for its count.
 */
public class GroupChatSearchAdapter extends BaseAdapter implements View.OnClickListener, SelectableItemList<ContactEx> {
	public static final int MODE_LIMIT_THREE = 1;
	public static final int MODE_ALL = 0;

	private ArrayList<ContactEx> contacts;
	private ArrayList<String> keywords;

	/**
	 * getCount caps rows by this flag, not by mode: false limits the list to three rows.
	 */
	private boolean showAll = true;
	private Context context;
	private int mode = MODE_LIMIT_THREE;
	private GroupChatHolder holder;
	private boolean footerShown = false;

	public GroupChatSearchAdapter(Context context) {
		this.context = context;
	}

	public GroupChatSearchAdapter(Context context, int mode) {
		this.context = context;
		this.mode = mode;
	}

	public GroupChatSearchAdapter(Context context, ArrayList<ContactEx> contacts, ArrayList<String> keywords) {
		this.context = context;
		this.contacts = contacts;
		this.keywords = keywords;
	}

	public void setShowAll(boolean showAll) {
		this.showAll = showAll;
	}

	public void showFooter() {
		this.footerShown = true;
	}

	public void setContacts(ArrayList<ContactEx> contacts, String keyword) {
		this.contacts = contacts;
	}

	@Override
	public int getCount() {
		// Example: showAll false with 5 contacts gives 3 rows, and with 2 gives 2; showAll true
		// gives all 5.
		return (showAll) ? contacts.size() : ((contacts.size() > 3) ? 3 : contacts.size());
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
			holder = new GroupChatHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.view_contact_search_groupchat_listview_item, null);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.search_groupchart_icon);
			holder.content = (TextView) convertView.findViewById(R.id.search_groupchart_content);
			holder.badge = (ImageView) convertView.findViewById(R.id.search_groupchart_Mumbervip);
			holder.count = (TextView) convertView.findViewById(R.id.search_groupchart_MumberNum);
			holder.name = (TextView) convertView.findViewById(R.id.searchDetailed_item_name);
			holder.container = (LinearLayout) convertView.findViewById(R.id.searchDetailed_item_layout);
			convertView.setTag(holder);
		} else {
			holder = (GroupChatHolder) convertView.getTag();
		}

		// 加载头像
		PhotoPicker.display(holder.avatar, contacts.get(position).getIconUrl());

		ContactEx contact = contacts.get(position);
		// With no keywords the name is shown plain; an empty or null name shows as "".
		if (keywords == null || keywords.size() < 1) {
			holder.name.setText(TextUtils.isEmpty(contact.getName()) ? "" : contact.getName());
		} else {
			holder.name.setText(TextUtils.isEmpty(contact.getName()) ? "" : ContactSearchAdapter.highlightKeyword(contact.getName(), keywords.get(0)));
		}
		
		// 成员数
		holder.count.setText("(" + contact.getCnt() + ")");
		// 是否是官方
		if ("0".equals(contact.getOfficialFlag())) // 0不是官方
			holder.badge.setVisibility(View.GONE);
		else
			holder.badge.setVisibility(View.VISIBLE);
		
		// 群简介
		if (keywords == null || keywords.size() < 1) {
			// A null or empty description shows "暂无" instead.
			holder.content.setText((contact.getDetail() == null || "".equals(contact.getDetail())) ? "暂无" : contact.getDetail());
		} else {
			holder.content.setText((contact.getDetail() == null || "".equals(contact.getDetail())) ? "暂无" : ContactSearchAdapter.highlightKeyword(contact.getDetail(), keywords.get(0)));
		}

		String hospital = contact.getHospital();
		
		if (this.footerShown) {

		}

		return convertView;
	}

	/**
	 * Row view cache kept in the row's tag; badge stays visible for any official flag except "0",
	 * null included.
	 */
	class GroupChatHolder {
		private CircleImageView avatar;
		private TextView name;
		private TextView content;
		private TextView extra;
		private TextView count;
		private LinearLayout container;
		private ImageView badge;
	}

	/**
	 * Appends to the current list rather than replacing it, so call clearItems first for a fresh
	 * page; contacts must already be non-null.
	 */
	@Override
	public void setItems(ArrayList<ContactEx> contacts) {
		this.contacts.addAll(contacts);
	}

	@Override
	public void clearItems() {
		// Empties the list object in place, which is the one the caller passed in.
		contacts.clear();
	}

	@Override
	public int getItemCount() {
		return this.contacts.size();
	}

	@Override
	public boolean canSelect(int index) {
		// True only for an in-range index whose contact has an id: with 3 items, index 3 gives 2
		// >= 3, so false. A negative index passes the check and makes get throw.
		return getItemCount() - 1 >= index ? contacts.get(index).getId() != null : false;
	}

	@Override
	public void notifyItemsChanged() {
		notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
	}

}
