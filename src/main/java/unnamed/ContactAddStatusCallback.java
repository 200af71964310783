/*
 * Copies the add status from the reply of a silent add request into the phone contact it was
 * created for, then defers to the base callback. The list is not refreshed here, so the new status
 * appears on the row's next bind.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.model.ex.PhoneContact;
import com.cyvodex.ruyi.patient.domain.TbReply;

class ContactAddStatusCallback extends ContactHelper.ContactCallbackAdapter {

	final MobileContactAdapter adapter;
	final PhoneContact contactInfos;

	ContactAddStatusCallback(MobileContactAdapter adapter,
			PhoneContact contactInfos) {
		super();
		this.adapter = adapter;
		this.contactInfos = contactInfos;
	}

	@Override
	public boolean onReplyReceived(ContactEx contact, TbReply reply) {
		this.contactInfos.setAddStatus(contact.getAddStatus());
		return super.onReplyReceived(contact, reply);
	}
}
