/*
 * Lists group contacts with icon, name, member count in brackets and a detail line, highlighting
 * the current keyword in name and detail. Tapping a row opens that contact's chat: getView stores
 * the contact as the row layout's tag and registers the adapter itself as click listener, and
 * onClick reads the tag back. The constructor's context is cast to Activity on click, so it has to
 * be one. setContacts and setKeyword only store values; the list redraws when notifyDataSetChanged
 * is called.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人热门聊天Adapter
 */
public class GroupHotChatAdapter extends BaseAdapter implements OnClickListener {

	private Context context;

	private String keyword;

	private List<TbContact> contacts;

	private LayoutInflater inflater;

	public GroupHotChatAdapter(Context context, String keyword) {
		this.keyword = keyword;
		this.context = context;
		// Starts empty, so getCount returns 0 before setContacts is called.
		contacts = new ArrayList<TbContact>();
		inflater = LayoutInflater.from(context);
	}

	public void setContacts(List<TbContact> contacts) {
		// Replaces the list reference without redrawing.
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
	public View getView(int position, View contextView, ViewGroup viewGroup) {
		GroupChatViewHolder viewHolder;
		if (contextView == null) {
			contextView = inflater.inflate(R.layout.adapter_group_hot_chat_item, null);

			viewHolder = new GroupChatViewHolder();

			viewHolder.icon = (ImageView) contextView.findViewById(R.id.iv_group_url);
			viewHolder.nameView = (TextView) contextView.findViewById(R.id.tv_group_name);
			viewHolder.countView = (TextView) contextView.findViewById(R.id.tv_group_count);
			viewHolder.descriptionView = ((TextView) contextView.findViewById(R.id.tv_description));
			viewHolder.itemLayout = (RelativeLayout) contextView.findViewById(R.id.rl_group_chat_hot);

			contextView.setTag(viewHolder);
		} else {
			viewHolder = (GroupChatViewHolder) contextView.getTag();
		}

		TbContact tbContact = contacts.get(position);

		// 显示图片
		PhotoPicker.display(viewHolder.icon, tbContact.getIconUrl());

		// A count of 12 shows as "(12)".
		viewHolder.countView.setText("(" + tbContact.getCnt() + ")");

		// 如果是官方联系人，显示特殊的图标
		if ("1".equals(tbContact.getOfficialFlag())) {
			Drawable drawable = context.getResources().getDrawable(R.drawable.contact_vip_icon);
			// The badge goes to the right of the count text.
			viewHolder.countView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		} else {
			// Cleared explicitly because a recycled row may still carry the badge of an official
			// contact.
			viewHolder.countView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}

		viewHolder.itemLayout.setTag(tbContact);
		viewHolder.itemLayout.setOnClickListener(this);

		SpannableStringBuilder nameBuilder = new SpannableStringBuilder(tbContact.getName());
		if(StringUtils.isEmpty(tbContact.getDetail())){
			// An empty detail is replaced by a default string and written back into the contact
			// itself, so later reads of that contact see it too.
			tbContact.setDetail(context.getResources().getString(R.string.ChatActivity040));
		}
		SpannableStringBuilder chatBuilder = new SpannableStringBuilder(tbContact.getDetail());

		// Highlighting replaces the plain builders for both texts; without a keyword they are
		// shown unchanged.
		if (!TextUtils.isEmpty(keyword) && keyword.length() > 0) {
			nameBuilder = ContactSearchAdapter.highlightKeyword(tbContact.getName(), keyword);
			chatBuilder = ContactSearchAdapter.highlightKeyword(tbContact.getDetail(), keyword);
		}

		viewHolder.nameView.setText(nameBuilder);
		viewHolder.descriptionView.setText(chatBuilder);

		return contextView;
	}

	class GroupChatViewHolder {
		public ImageView icon;
		public TextView nameView;
		public TextView countView;
		private RelativeLayout itemLayout;
		private TextView descriptionView;
	}

	@Override
	public void onClick(View v) {
		// Only the row layout gets this listener here, so any other id falls through.
		switch (v.getId()) {
			case R.id.rl_group_chat_hot:
				TbContact tbContact = (TbContact) v.getTag();
				// 需要进入聊天，有contactid
				ChatNavigator.openContactChat((Activity) context, tbContact.getId(), "0");
				break;

			default:
				break;
		}

	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

}
