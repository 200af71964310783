/*
 * Fills each message-list row from a map of string fields: avatar, pay and do-not-disturb icons,
 * an unread badge, a doctor tag, the last-message preview, the name and its color, a VIP icon, the
 * post time and an @-me or unsent marker. Rows reuse a view holder kept in the view's tag, so
 * branches below explicitly hide views a row does not use. The preview shows [资料] for [病历] content
 * and otherwise looks up a stored link for the text. When no link is stored, the content goes to
 * ReplyMessageHelper with a callback that redraws the list after a successful parse.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvodex.ruyi.patient.R;
import com.cyvodex.ruyi.patient.domain.OutLink;
import com.cyvodex.ruyi.patient.domain.TbContact;

import java.util.List;
import java.util.Map;

/**
 * 消息界面 对应listview适配器
 *
 */
public class DoctorListAdapter2 extends BaseAdapter {

    /**
     * Each map is one conversation row, read by the string keys listed in getView, such as "name",
     * "content" and "newcnt".
     */
    private List<Map<String, String>> items;

    private Context context;

    public DoctorListAdapter2(Context context, List<Map<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so the list shows no rows.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoctorListViewHolder holder = null;
        if (convertView == null) {
            holder = new DoctorListViewHolder();
            convertView = View.inflate(context, R.layout.view_clnic_docter_list_item, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.clnic_doctor_item_avatar_iv);
            holder.payrecordIcon = (ImageView) convertView.findViewById(R.id.Payrecord_in_img);
            holder.clockIcon = (ImageView) convertView.findViewById(R.id.clock_img);
            holder.unreadView = (TextView) convertView.findViewById(R.id.clnic_doctor_item_unread_tv);
            holder.doctorLogView = (TextView) convertView.findViewById(R.id.clnic_doctor_item_Doctor_log);
            holder.messageView = (TextView) convertView.findViewById(R.id.clnic_doctor_item_message_tv);
            holder.nameView = (TextView) convertView.findViewById(R.id.clnic_doctor_item_name_tv);
            holder.timeView = (TextView) convertView.findViewById(R.id.clnic_doctor_item_time_tv);
            holder.unsendView = (TextView) convertView.findViewById(R.id.clnic_doctor_item_unsend_tv);
            holder.vipIcon = (ImageView) convertView.findViewById(R.id.chat_vip_img);
            // The holder is stored on the row so a recycled view skips the findViewById lookups
            // above.
            convertView.setTag(holder);
        } else {
            holder = (DoctorListViewHolder) convertView.getTag();
        }
        Map<String, String> dataMap = items.get(position);
        String doctorId = dataMap.get("doctorId");
        final String id = dataMap.get("id");
        String type = dataMap.get("type");
        final String topicId = dataMap.get("topicId");
        String name = dataMap.get("name");
        String imgUrl = dataMap.get("iconUrl");
        String postTime = dataMap.get("posttime");
        String lastString = dataMap.get("content");
        String newCnt = dataMap.get("newcnt");
        String unSendCnt = dataMap.get("unsend");
        String doctorlog = dataMap.get("doctorFlag");
        String PayrecordIn = dataMap.get("PayrecordIng");
        String dontDisturb = dataMap.get("dontDisturb");
        // 被@我
        String atMe = dataMap.get("atMe");
        String officialFlag = dataMap.get("officialFlag");
        if (!TextUtils.isEmpty(imgUrl)) {
            PhotoPicker.display(holder.avatar, imgUrl);
        } else {
            holder.avatar.setImageResource(R.drawable.avatars_icon);
        }
        // The pay icon appears only when PayrecordIng is exactly "1"; null, empty or any other
        // value hides it.
        if (!TextUtils.isEmpty(PayrecordIn)) {
            if ("1".equals(PayrecordIn)) {
                holder.payrecordIcon.setVisibility(View.VISIBLE);
            } else {
                holder.payrecordIcon.setVisibility(View.GONE);
            }
        } else {
            holder.payrecordIcon.setVisibility(View.GONE);
        }

        // When do-not-disturb is "1", the clock icon is made visible only if the topic id parses
        // to a number above zero.
        if ("1".equals(dontDisturb)) {
            if (Long.valueOf(topicId) > 0) {
                holder.clockIcon.setVisibility(View.VISIBLE);
            }
        } else {
            holder.clockIcon.setVisibility(View.GONE);
        }

        // The literal text "null" is treated like a missing count. The badge is capped: 150 shows
        // as "99+", 7 shows as "7", and 0 or a negative count hides it.
        if (!TextUtils.isEmpty(newCnt) && !newCnt.equals("null")) {
            if (Integer.valueOf(newCnt) > 0) {
                holder.unreadView.setVisibility(View.VISIBLE);
                if (Integer.valueOf(newCnt) > 99) {
                    holder.unreadView.setText("99+");
                } else {
                    holder.unreadView.setText(newCnt);
                }
            } else {
                holder.unreadView.setVisibility(View.GONE);
            }
        } else {
            holder.unreadView.setVisibility(View.GONE);

        }
        if ("1".equals(doctorlog)) {
            holder.doctorLogView.setText("医生");
            holder.doctorLogView.setVisibility(View.VISIBLE);

        } else {
            holder.doctorLogView.setVisibility(View.GONE);
        }
        // Medical-record previews, sent as [病历], are shown as [资料].
        if (("[病历]".equals(lastString)) && !lastString.equals("null")) {
            holder.messageView.setText("[资料]");
        } else {
            String orgLink = null;
            if (lastString.contains(":http://")) {
                orgLink = lastString.substring(lastString.indexOf(":http://") + 1);
            }
            if (TextUtils.isEmpty(orgLink) && lastString.contains(":https://")) {
                orgLink = lastString.substring(lastString.indexOf(":https://") + 1);
            }
            // With no link found, the whole content is used as the lookup key.
            final String linkUrl = TextUtils.isEmpty(orgLink) ? lastString : orgLink;
            // A stored OutLink with flag "1" replaces the preview with [链接] plus the link's title.
            OutLink link = ChatDatabase.getOutLink(linkUrl);
            // 查下本地有没有.
            if (link == null) {
                // Uses the stored contact for this topic and id when there is one, otherwise a
                // temporary contact carrying only the preview text.
                TbContact contact = ChatDatabase.findContactForTopic(topicId, id);
                if (contact == null) {
                    contact = new TbContact();
                    contact.setLastContent(lastString);
                }
                // Parsing reports back through DoctorListUpdateCallback, which redraws the list,
                // so this row can show a different preview on a later bind.
                ReplyMessageHelper.parseLastContent(contact, new DoctorListUpdateCallback(this));
            } else {
                if ("1".equals(link.getFlag())) {
                    lastString = "[链接]" + link.getTitle();
                }
            }
            // Phone numbers in the preview are masked before it is rendered with emoji support.
            String lastStringResult = ChatMessageUtils.maskPhoneNumbers(lastString);
            EmojiTextHelper.setEmojiText(holder.messageView, lastStringResult + " ");
        }


        holder.nameView.setText(name);
        // The color is reset to black on each bind because a recycled row may still carry the
        // subscription color.
        holder.nameView.setTextColor(context.getResources().getColor(R.color.black));

        /** 设置订阅号的颜色 */
        if ("8".equals(type) || "-1".equals(topicId)) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.specific_subscription_number));
        }

        /* 判断是否显示VIP图标 */
        holder.vipIcon.setVisibility(View.GONE);
        if ("1".equals(officialFlag)) {
            holder.vipIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.contact_vip_icon));
            holder.vipIcon.setVisibility(View.VISIBLE);
        }

        holder.timeView.setText(postTime);

        // An @-me value wins; when it is empty, the unsent count is shown in the same view
        // instead. When both are empty, the view is hidden but keeps its space.
        if (TextUtils.isEmpty(atMe)) {
            atMe = unSendCnt;
        }
        if (!TextUtils.isEmpty(atMe)) {
            holder.unsendView.setVisibility(View.VISIBLE);
            holder.unsendView.setText(atMe);
        } else {
            holder.unsendView.setVisibility(View.INVISIBLE);
            holder.unsendView.setText("");
        }
        return convertView;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    /**
     * View references cached per row; a recycled row reuses the same holder through the view's
     * tag.
     */
    class DoctorListViewHolder {
        ImageView avatar;
        ImageView payrecordIcon;
        ImageView clockIcon;

        TextView messageView;
        TextView doctorLogView;
        TextView unreadView;
        TextView nameView;
        TextView unsendView;
        ImageView vipIcon;
        TextView timeView;
    }

}
