/*
 * Long-press handler for the group chat list. It shows the delete dialog for the pressed contact
 * and returns true, so the press is consumed and no item click fires afterwards.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.qa.GroupChatListActivity;

public class GroupChatItemLongClickListener2 implements android.widget.AdapterView.OnItemLongClickListener {

    final GroupChatListActivity activity;

    public GroupChatItemLongClickListener2(GroupChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> adapterView, View view,
                                   final int i, long l) {
        final TbContact contact = GroupChatListActivity.getContacts(activity).get(i);
        GroupChatListActivity.showDeleteDialog(activity, contact);

        return true;
    }
}
