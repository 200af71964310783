/*
 * Item click handler for the forward target list, with two paths chosen by whether the activity
 * has a location URL. With no URL, it makes the tapped contact's topic the single selected target
 * and shows a confirmation dialog, after which ForwardConfirmCallback submits the reply. With a
 * URL, it builds an image reply for the tapped contact's topic and sends it right away, without
 * confirmation.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.model.ex.ReplyEx;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.qa.GroupChatForwardActivity;

import java.util.Date;

public class GroupChatForwardItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final GroupChatForwardActivity activity;

    public GroupChatForwardItemClickListener(GroupChatForwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i,
                            long l) {
        if (TextUtils.isEmpty(GroupChatForwardActivity.getLocationUrl(activity))) {
            // The selection is cleared first so only the tapped topic is forwarded. A non-numeric
            // topic id leaves the selection empty and shows no dialog.
            GroupChatForwardActivity.getSelectedIds(activity).clear();
            if (StringUtils.isNumeric(GroupChatForwardActivity.getContacts(activity).get(i).getLastTopicId())) {
                GroupChatForwardActivity.getSelectedIds(activity).add(Long.parseLong(GroupChatForwardActivity.getContacts(activity).get(i).getLastTopicId()));
                ConfirmDialogs.showShareConfirm(GroupChatForwardActivity.getContext(activity), null, null, GroupChatForwardActivity.getContacts(activity).get(i).getName(), "确认", "取消", new ForwardConfirmCallback(this));
            }
        } else {
            // The topic id must be numeric, because Long.valueOf parses it when the reply is built
            // below.
            TbContact contact = GroupChatForwardActivity.getContacts(activity).get(i);
            // A non-numeric topic id is skipped, and nothing is sent.
            if (!StringUtils.isNumeric(contact.getLastTopicId())) {
                return;
            }
            ReplyEx reply = new ReplyEx();
            reply.setType(1);
            reply.setContent("[图片]");
            reply.setMsgType("patient");
            reply.setTopicId(Long.valueOf(contact.getLastTopicId()));
            // The sender is the logged-in user, and the reply is marked as sent by a patient.
            reply.setUserId(AppConstants.getUser().getId());
            // The picture path is built from the activity's date format plus 10 random characters,
            // for example topic/<formatted date>/<10 chars>.jpg.
            reply.setPicUrl("topic/" + GroupChatForwardActivity.getDateFormat().format(new Date()) + "/" + StringUtils.randomString(10) + ".jpg");
            GroupChatForwardActivity.sendGroupMessage(activity, GroupChatForwardActivity.getLocationUrl(activity), reply);
        }
    }
}
