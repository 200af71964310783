/*
 * Binds TbContactGroup rows for the member screens, using the row layout the forward picker's
 * contacts use. The list reference is swapped in by the screens and read directly, with null
 * counting as empty. Rows are reused through a holder in the tag, and every bind sets the avatar
 * and name again.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoMemberActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoMemberSearchActivity;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of group members: avatar and name. The list is replaced with setList; the screens keep
 * their own full lists and hand in the part to show.
 */
public class GroupMemberAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Starts as an empty list so the adapter can be attached before any members arrive.
	 */
	private List<TbContactGroup> list = new ArrayList<TbContactGroup>();

	public GroupMemberAdapter(ChatInfoMemberActivity activity) {
		this.context = activity;
	}

	public GroupMemberAdapter(ChatInfoMemberSearchActivity activity) {
		this.context = activity;
	}

	/**
	 * Stores the given reference with no copy and no notify; the caller must call
	 * notifyDataSetChanged, and later changes to that list show on the next redraw.
	 */
	public void setList(List<TbContactGroup> list) {
		this.list = list;
	}

	public List<TbContactGroup> getList() {
		return list;
	}

	@Override
	public int getCount() {
		// A null list from setList counts as zero rows, which keeps an empty screen from failing
		// here.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MemberHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.view_contact_search_listview_item, parent, false);
			holder = new MemberHolder();
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.search_icon);
			holder.name = (TextView) convertView.findViewById(R.id.search_item_name);
			convertView.setTag(holder);
		} else {
			holder = (MemberHolder) convertView.getTag();
		}
		TbContactGroup member = list.get(position);
		PhotoPicker.display(holder.avatar, member.getIconUrl());
		// An empty or missing name shows "匿名患者".
		holder.name.setText(TextUtils.isEmpty(member.getName()) ? "匿名患者" : member.getName());
		return convertView;
	}

	static class MemberHolder {
		CircleImageView avatar;
		TextView name;
	}
}
