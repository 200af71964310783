/*
 * Long-press handler for the forward target list. It reads the pressed contact and returns true,
 * which consumes the long press so no item click follows it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.qa.GroupChatForwardActivity;

public class GroupChatForwardItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {

    final GroupChatForwardActivity activity;

    public GroupChatForwardItemLongClickListener(GroupChatForwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> adapterView, View view,
                                   final int i, long l) {
        final TbContact contact = GroupChatForwardActivity.getContacts(activity).get(i);

        return true;
    }
}
