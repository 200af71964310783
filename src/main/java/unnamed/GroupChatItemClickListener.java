package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.contract.GroupChatListActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

/**
 * Opens the chat for the tapped group, passes its fields as extras, and clears its unread count.
 */
public class GroupChatItemClickListener implements AdapterView.OnItemClickListener {
    final GroupChatListActivity activity;

    public GroupChatItemClickListener(GroupChatListActivity groupChatListActivity) {
        this.activity = groupChatListActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent(this.activity, (Class<?>) ChatActivity.class);
        // Each field is read fresh from the group list by the same position, so the list must not
        // change during this call.
        String lastTopicId = ((TbContact) GroupChatListActivity.getMyGroups(this.activity).get(i)).getLastTopicId();
        intent.putExtra("topicId", lastTopicId);
        String loginId = ((TbContact) GroupChatListActivity.getMyGroups(this.activity).get(i)).getLoginId();
        if (!TextUtils.isEmpty(loginId)) {
            intent.putExtra(ChatActivity.PATIENT_ID_EXTRA, loginId);
        }
        // When there is no topic id (empty or "-1"), xiaoRuId is also sent as "-1".
        if (TextUtils.isEmpty(lastTopicId) || TextUtils.equals(lastTopicId, "-1")) {
            intent.putExtra("xiaoRuId", "-1");
        }
        String type = ((TbContact) GroupChatListActivity.getMyGroups(this.activity).get(i)).getType();
        if (!TextUtils.isEmpty(type)) {
            intent.putExtra("type", type);
        }
        String name = ((TbContact) GroupChatListActivity.getMyGroups(this.activity).get(i)).getName();
        if (!TextUtils.isEmpty(name)) {
            intent.putExtra("name", name);
        }
        String unreadMessageCnt = ((TbContact) GroupChatListActivity.getMyGroups(this.activity).get(i)).getUnreadMessageCnt();
        // Storage is touched only for a non-zero count. The stored contact for the topic is set to
        // "0", then the total is recounted and posted to the app-wide unread handler.
        if (!TextUtils.isEmpty(unreadMessageCnt) && !TextUtils.equals(unreadMessageCnt, "0")) {
            TbContact contact = ChatDatabase.findContactForTopic(lastTopicId, null);
            contact.setUnreadMessageCnt("0");
            ChatDatabase.saveContact(contact);
            int unreadMessageCount = ChatDatabase.getUnreadMessageCount();
            MyApplication.getInstance().getUnreadHandler().sendEmptyMessage(unreadMessageCount);
        }
        // 268435456 is FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(268435456);
        this.activity.startActivity(intent);
    }
}
