/*
 * Item click handler for the group chat list. It opens ChatActivity for the tapped contact and
 * passes the contact's last topic id and a BACK_TO_HOME flag as string extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.GroupChatListActivity;

public class GroupChatItemClickListener2 implements android.widget.AdapterView.OnItemClickListener {

    final GroupChatListActivity activity;

    public GroupChatItemClickListener2(GroupChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i,
                            long l) {
        TbContact contact = GroupChatListActivity.getContacts(activity).get(i);
        Intent intent = new Intent(GroupChatListActivity.getContext(activity), ChatActivity.class);
        // The topic id is passed as the contact's string value, unparsed.
        intent.putExtra("topicId", contact.getLastTopicId());
        // The flag is the string "true", not a boolean, so the receiving screen must read it as a
        // string extra.
        intent.putExtra("BACK_TO_HOME", "true");
        activity.startActivity(intent);
    }
}
