/*
 * Shows the groups recommended in one chat reply. Each row shows a name, a detail text and an
 * icon. getView stores the TbRecommendedGroup on the row under a keyed tag, and onClick reads it
 * back to open that group's contact chat.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbRecommendedGroup;

import java.util.List;

public class ChatRecommendedGroupAdapter extends BaseAdapter implements View.OnClickListener {

	private List<TbRecommendedGroup> groups;

	private Context context;

	private ReplyEx reply;

	class GroupViewHolder {
		ImageView image;
		TextView  name;
		TextView  detail;
	}

	public ChatRecommendedGroupAdapter(List<TbRecommendedGroup> groups,
									   Context context, ReplyEx reply) {
		this.groups = groups;
		this.context = context;
		this.reply = reply;
	}

	@Override
	public int getCount() {

		// A null list counts as zero rows.
		return groups == null || groups.size() == 0 ? 0 : groups.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = View.inflate(context, R.layout.chat_recommended_group_list_item, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.chat_recommended_gruop_img);
			holder.name = (TextView) convertView.findViewById(R.id.chat_recommended_gruop_name);
			holder.detail = (TextView) convertView.findViewById(R.id.chat_recommended_gruop_detail);
			convertView.setTag(holder);
		} else {
			// The holder uses the view's plain tag, so it does not clash with the keyed tag set
			// below.
			holder = (GroupViewHolder) convertView.getTag();
		}

		TbRecommendedGroup group = groups.get(position);
		holder.name.setText(group.getName());
		//群简介 如果无简介为暂无
		if (TextUtils.isEmpty(group.getDetail())) {
			// Groups with no detail show a fixed placeholder text instead of a blank.
			holder.detail.setText("暂无");
		} else {
			holder.detail.setText(group.getDetail());
		}
		PhotoPicker.display(holder.image, group.getIconUrl());
		// Stored under the image id as a key so onClick can get the group of the clicked row. It
		// is reset on each bind, so recycled rows point at their current group.
		convertView.setTag(R.id.chat_recommended_gruop_img, group);
		convertView.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		TbRecommendedGroup groupTag = (TbRecommendedGroup) v.getTag(R.id.chat_recommended_gruop_img);
		groupTag.getTopicId();
		String contactId = groupTag.getContactId();
		//跳转到Chat
		ChatNavigator.openContactChat((Activity) context, contactId, "0");
	}
}
