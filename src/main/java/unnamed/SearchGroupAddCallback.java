/*
 * On an add-contact reply, writes the returned add status into the activity's doctor list at the
 * position captured at click time, then refreshes the doctor adapter. The entry is cast to
 * ContactGroupEx, so the list must hold that type at that index, and it must not be reordered
 * before the reply.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.model.ex.ContactGroupEx;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.contract.SearchDoctorActivity;

public class SearchGroupAddCallback extends ContactHelper.ContactCallbackAdapter {

    final SearchDoctorActivity.DoctorAdapter adapter;

    final Integer position;

    public SearchGroupAddCallback(SearchDoctorActivity.DoctorAdapter adapter, Integer position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onReplyReceived(ContactEx contact,
            TbReply reply) {
        ((ContactGroupEx) SearchDoctorActivity.getDoctors(this.adapter.activity).get(position)).setAddStatus(contact.getAddStatus());
        this.adapter.notifyDataSetChanged();
        return super.onReplyReceived(contact, reply);
    }

}
