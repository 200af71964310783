/*
 * Binds a list of contact groups to rows showing an icon, a name and a delete button, and routes
 * taps on those three views to a ChatInfoListener. The constructor scans the list once for the
 * entry whose contact type is "2" and whose contact id equals the current user's id, and keeps it
 * as selfGroup. setDeleteMode and setLoading change a flag and redraw the whole list. In delete
 * mode, taps on rows whose creator is not "1" become delete requests; outside delete mode every
 * tap becomes a click request. Each clickable view carries its row position as a tag, which
 * onClick reads back to find the group.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.ui.control.CircleImageView;

import java.util.List;

/**
 * 聊天信息界面
 * 
 */
public class ChatInfoAdapter extends BaseAdapter implements View.OnClickListener {

	private List<TbContactGroup> groups;
	private Context mContext;
	private ChatInfoListener listener;
	/**
	 * Read both by getView, to show or hide the delete button, and by onClick, to choose between
	 * delete and click.
	 */
	private boolean deleteMode = false;
	private boolean loading = false;
	/**
	 * Stays null when no group passes the check in the constructor, which is the only place it is
	 * set.
	 */
	private TbContactGroup selfGroup;

	public ChatInfoAdapter(Context context, List<TbContactGroup> contactGroups) {
		mContext = context;
		groups = contactGroups;
		// Stops at the first match, so a second entry for the same user further down the list is
		// never chosen.
		for (TbContactGroup group : contactGroups) {
			if ("2".equals(group.getContactType())
					&& group.getContactId()
							.equals(AppConstants.getUser().getId().toString())) {
				selfGroup = group;
				break;
			}
		}
	}

	public ChatInfoListener getListener() {
		return listener;
	}

	public void setListener(ChatInfoListener chatInfoListener) {
		listener = chatInfoListener;
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return position > groups.size() ? null : groups.get(position);
	}

	public class ChatInfoViewHolder {
		// 用户图像
		public CircleImageView icon;
		// 用户删除按钮
		public TableRow deleteRow;
		// 用户名称
		public TextView nameView;
	}

	public boolean getDeleteMode() {
		return deleteMode;
	}

	public void setDeleteMode(boolean mode) {
		deleteMode = mode;
		notifyDataSetChanged();
	}

	public boolean getLoading() {
		return loading;
	}

	public void setLoading(boolean state) {
		loading = state;
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatInfoViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.view_qa_chatinfo_item, parent, false);

			holder = new ChatInfoViewHolder();

			holder.icon = (CircleImageView) convertView
					.findViewById(R.id.chatinfo_icon);
			holder.deleteRow = (TableRow) convertView
					.findViewById(R.id.chatinfo_del);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.chatinfo_name);

			holder.deleteRow.setOnClickListener(this);
			holder.icon.setOnClickListener(this);
			holder.nameView.setOnClickListener(this);

			convertView.setTag(holder);

		} else {
			holder = (ChatInfoViewHolder) convertView.getTag();
		}

		// Tags are rewritten on every bind because a recycled row still holds the positions of the
		// row it showed before, and onClick reads these tags to pick the group.
		holder.deleteRow.setTag(position); // 设置删除按钮上的Tag(POSITION)
		holder.icon.setTag(position);
		holder.nameView.setTag(position);

		holder.icon.setVisibility(View.VISIBLE);
		TbContactGroup group = groups.get(position);
		PhotoPicker.display(holder.icon, group.getIconUrl());

		holder.nameView.setVisibility(View.VISIBLE);
		// A null or empty name is shown as 匿名.
		if (TextUtils.isEmpty(group.getName())) {
			holder.nameView.setText("匿名");
		} else {
			holder.nameView.setText(group.getName());
		}

		// 判断是否是删除模式
		if (deleteMode) {
			// Rows whose creator is "1" never show the delete button, matching the same check in
			// onClick. INVISIBLE keeps the button's space in the layout, so the name does not
			// shift between modes.
			if (!"1".equals(group.getCreator())) {
				holder.deleteRow.setVisibility(View.VISIBLE);
			} else {
				holder.deleteRow.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.deleteRow.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// The tag is the position written in getView. With no listener set, the click does
		// nothing.
		final Integer pos = (Integer) v.getTag();

		// 删除
		if (deleteMode) {
			if (listener != null) {
				if (!"1".equals(groups.get(pos).getCreator()))
					listener.onGroupDelete(groups.get(pos));
			}
		} else {
			if (listener != null) {
				listener.onGroupClick(groups.get(pos));
			}
		}
	}

	/**
	 * Callbacks for the two kinds of row taps; each receives the group at the tapped position.
	 */
	public interface ChatInfoListener {
		void onGroupDelete(TbContactGroup group);

		void onGroupClick(TbContactGroup group);
	}

}
