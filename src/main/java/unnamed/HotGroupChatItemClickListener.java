/*
 * Item-click listener for the hot group chat screen; on a tap it takes the row at the given
 * position from HotGroupChatActivity's result adapter and casts it to TbContact.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.contract.HotGroupChatActivity;

public class HotGroupChatItemClickListener implements AdapterView.OnItemClickListener {
    final HotGroupChatActivity activity;

    public HotGroupChatItemClickListener(HotGroupChatActivity hotGroupChatActivity) {
        this.activity = hotGroupChatActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        TbContact tbContact = (TbContact) HotGroupChatActivity.getResultAdapter(this.activity).getItem(i);
    }
}
