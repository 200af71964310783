/*
 * Updates one row of the new friends list after a contact reply. The TbNewFriend takes the add
 * status from the returned ContactEx, the row's view holder is refreshed for its position, and the
 * activity's friends adapter is notified. The return value comes from the base adapter's
 * onReplyReceived.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.domain.TbNewFriend;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.contract.NewFriendsActivity;

public class NewFriendAddCallback extends ContactHelper.ContactCallbackAdapter {
    final NewFriendsActivity.FriendsAdapter adapter;
    final TbNewFriend newFriend;
    final NewFriendsActivity.ViewHolder viewHolder;
    final int position;

    public NewFriendAddCallback(NewFriendsActivity.FriendsAdapter friendsAdapter, TbNewFriend tbNewFriend, NewFriendsActivity.ViewHolder holder, int i) {
        this.adapter = friendsAdapter;
        this.newFriend = tbNewFriend;
        this.viewHolder = holder;
        this.position = i;
    }

    @Override
    public boolean onReplyReceived(ContactEx contactEx, TbReply tbReply) {
        this.newFriend.setAddStatus(contactEx.getAddStatus());
        NewFriendsActivity.refreshActionState(this.adapter, this.viewHolder, this.position);
        NewFriendsActivity.getFriendsAdapter(this.adapter.activity).notifyDataSetChanged();
        return super.onReplyReceived(contactEx, tbReply);
    }
}
