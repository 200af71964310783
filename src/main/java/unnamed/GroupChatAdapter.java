/*
 * Binds group-chat contacts to rows that show an icon, a name, the unread count in parentheses, an
 * optional badge and a description. Rows are recycled through a holder kept in the view tag. Every
 * field is therefore rewritten on each bind, including the badge and the description fallback, so
 * nothing from an earlier contact carries over.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.TbContact;

import java.util.List;

/**
 * 适用于群聊
 */

public class GroupChatAdapter extends BaseAdapter {

    /**
     * Child views of one row, cached in the row's tag after the first inflate.
     */
    class GroupChatViewHolder {
        public TextView description;
        public ImageView icon;
        public TextView name;
        public TextView number;
    }

    private List<TbContact> contacts;

    private LayoutInflater inflater;

    private Context context;

    public GroupChatAdapter(Context context, List<TbContact> contactInfos) {
        super();
        this.context = context;
        this.contacts = contactInfos;
        // Created once here and reused for every row inflate.
        inflater = LayoutInflater.from(context);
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
    public int getItemViewType(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupChatViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_group_chat_item,
                    null);
            holder = new GroupChatViewHolder();
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.group_chat_icon);
            holder.name = (TextView) convertView
                    .findViewById(R.id.group_chat_name);
            holder.number = (TextView) convertView
                    .findViewById(R.id.group_chat_number);
            holder.description = (TextView) convertView
                    .findViewById(R.id.tv_description);

            convertView.setTag(holder);
        } else {
            holder = (GroupChatViewHolder) convertView.getTag();
        }
        TbContact contactInfo = contacts.get(position);
        PhotoPicker.display(holder.icon, contactInfo.getIconUrl());
        holder.name.setText(contactInfo.getName());
        // Wraps the unread count in parentheses, so a count of 4 shows as "(4)".
        holder.number.setText("(" + contactInfo.getUnreadMessageCnt() + ")");
        // Only an official flag of exactly "1" puts the badge to the right of the count. The else
        // branch clears it because a recycled row may still hold the previous row's badge.
        if ("1".equals(contactInfo.getOfficialFlag())) {
            holder.number.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    context.getResources().getDrawable(
                            R.drawable.contact_vip_icon), null);
        } else {
            holder.number.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    null, null);
        }
        
        // An empty detail falls back to a placeholder meaning "none yet".
        if(StringUtils.isEmpty(contactInfo.getDetail())) {
        	holder.description.setText("暂无");
        } else {
        	holder.description.setText(contactInfo.getDetail());
        }
        
        return convertView;
    }

}
