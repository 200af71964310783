/*
 * Handles the reply to a patient add request. It copies the add status of the contact in the reply
 * onto the contact at the tapped row, then refreshes the adapter so the row redraws.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.domain.TbReply;

class PatientAddCallback extends ContactHelper.ContactCallbackAdapter
{
    final PatientContactAdapter adapter;
    /**
     * Row index at the time of the click; the list must keep that order until the reply arrives.
     */
    final Integer                       position;

    PatientAddCallback(PatientContactAdapter adapter, Integer position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onReplyReceived(ContactEx con, TbReply reply)
    {
        adapter.contacts.get(position).setAddStatus(con.getAddStatus());
        adapter.notifyDataSetChanged();
        return super.onReplyReceived(con, reply);
    }
}
