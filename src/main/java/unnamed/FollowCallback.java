/*
 * Completes a follow started in AddPeerAdapter. On reply it marks the contact at the stored
 * position as followed, copies the returned add status and redraws the list, so the unfollow text
 * replaces the follow button.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.domain.TbReply;

class FollowCallback extends ContactHelper.ContactCallbackAdapter {

    final Integer position;

    final AddPeerAdapter adapter;

    FollowCallback(AddPeerAdapter adapter, Integer position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onReplyReceived(ContactEx ex,
            TbReply reply) {
        adapter.contacts.get(position).setAttention("true");
        adapter.contacts.get(position).setAddStatus(ex.getAddStatus());
        adapter.notifyDataSetChanged();
        return super.onReplyReceived(ex, reply);
    }

}
