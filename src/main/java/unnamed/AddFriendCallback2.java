/*
 * Stores the add status from an add-contact reply into the PatientSearchAdapter row that sent the
 * request, then redraws the list.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.domain.TbReply;

class AddFriendCallback2 extends ContactHelper.ContactCallbackAdapter {
	final PatientSearchAdapter owner;
	final Integer position;

	AddFriendCallback2(PatientSearchAdapter owner, Integer position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public boolean onReplyReceived(ContactEx contact, TbReply reply) {
		// position is the row index taken from the clicked button's tag.
		this.owner.contacts.get(position).setAddStatus(contact.getAddStatus());
		this.owner.notifyDataSetChanged();
		return super.onReplyReceived(contact, reply);
	}
}
