/*
 * Builds the ChatActivity intent from the tapped TbContact, found by position, so the position
 * must index whichever list the adapter is showing. The optional extras are put only when they are
 * non-empty. An unread count other than "0" is reset in the database before the chat starts.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.MyApplication;
import com.cyvodex.ruyi.patient.ui.activitys.contract.GroupChatListActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

import java.util.List;

/**
 * Opens the chat for the tapped group, passes its fields as extras, and clears its unread count.
 * The groups are the list activity's own groups, or the list given with the screen that shows
 * them (the recommended groups of the drug donation screens).
 */
public class GroupChatItemClickListener implements AdapterView.OnItemClickListener {
    final GroupChatListActivity activity;
    /**
     * Context for the intent and for startActivity; the first constructor uses the list activity
     * itself.
     */
    final Activity context;
    /**
     * A null list makes groupAt read the activity's own groups.
     */
    final List<TbContact> groups;

    public GroupChatItemClickListener(GroupChatListActivity groupChatListActivity) {
        this.activity = groupChatListActivity;
        this.context = groupChatListActivity;
        this.groups = null;
    }

    public GroupChatItemClickListener(Activity context, List<TbContact> groups) {
        this.activity = null;
        this.context = context;
        this.groups = groups;
    }

    private TbContact groupAt(int i) {
        // groupAt is called again for each field rather than cached, so each read goes back to the
        // list at position i.
        return groups != null ? groups.get(i) : GroupChatListActivity.getMyGroups(this.activity).get(i);
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent(this.context, ChatActivity.class);
        String lastTopicId = groupAt(i).getLastTopicId();
        intent.putExtra("topicId", lastTopicId);
        String loginId = groupAt(i).getLoginId();
        if (!TextUtils.isEmpty(loginId)) {
            intent.putExtra(ChatActivity.PATIENT_ID_EXTRA, loginId);
        }
        // A missing topic id or one equal to "-1" also adds xiaoRuId "-1"; topicId itself is
        // always put, even when empty.
        if (TextUtils.isEmpty(lastTopicId) || TextUtils.equals(lastTopicId, "-1")) {
            intent.putExtra("xiaoRuId", "-1");
        }
        String type = groupAt(i).getType();
        if (!TextUtils.isEmpty(type)) {
            intent.putExtra("type", type);
        }
        String name = groupAt(i).getName();
        if (!TextUtils.isEmpty(name)) {
            intent.putExtra("name", name);
        }
        String unreadMessageCnt = groupAt(i).getUnreadMessageCnt();
        if (!TextUtils.isEmpty(unreadMessageCnt) && !TextUtils.equals(unreadMessageCnt, "0")) {
            // The stored contact for this topic gets its count zeroed and saved, and then the
            // fresh total unread count is sent as the message code to the application's unread
            // handler.
            TbContact contact = ChatDatabase.findContactForTopic(lastTopicId, null);
            contact.setUnreadMessageCnt("0");
            ChatDatabase.saveContact(contact);
            int unreadMessageCount = ChatDatabase.getUnreadMessageCount();
            MyApplication.getInstance().getUnreadHandler().sendEmptyMessage(unreadMessageCount);
        }
        // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_NEW_TASK alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }
}
