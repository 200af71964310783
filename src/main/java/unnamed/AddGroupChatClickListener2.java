/*
 * Click handler for the group chat list's add button: it opens AddGroupChatActivity, using the
 * list activity it was built with as the launching context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.qa.GroupChatListActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.chatgroup.AddGroupChatActivity;

public class AddGroupChatClickListener2 implements android.view.View.OnClickListener {

    final GroupChatListActivity activity;

    public AddGroupChatClickListener2(GroupChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddGroupChatActivity.class);
        activity.startActivity(intent);
    }
}
