/*
 * On a long press, takes the group at the pressed position from GroupChatListActivity.getMyGroups
 * and passes it to showDeleteAndExitDialog. Returning true consumes the press, so no ordinary item
 * click follows it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.contract.GroupChatListActivity;

public class GroupChatItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final GroupChatListActivity activity;

    public GroupChatItemLongClickListener(GroupChatListActivity groupChatListActivity) {
        this.activity = groupChatListActivity;
    }

    @Override // android.widget.AdapterView.OnItemLongClickListener
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        GroupChatListActivity.showDeleteAndExitDialog(this.activity, GroupChatListActivity.getMyGroups(this.activity).get(i));
        return true;
    }
}
