/*
 * Opens AddGroupChatActivity when its view is tapped, unless
 * ConfirmDialogs.showTouristPromptIfNeeded returns true for the group chat list's context, in
 * which case the tap ends without starting anything.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvodex.ruyi.patient.ui.activitys.contract.GroupChatListActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.chatgroup.AddGroupChatActivity;

public class AddGroupChatClickListener implements View.OnClickListener {
    final GroupChatListActivity activity;

    public AddGroupChatClickListener(GroupChatListActivity groupChatListActivity) {
        this.activity = groupChatListActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (ConfirmDialogs.showTouristPromptIfNeeded(GroupChatListActivity.getContext(this.activity))) {
            return;
        }
        this.activity.startActivity(new Intent(this.activity, AddGroupChatActivity.class));
    }
}
