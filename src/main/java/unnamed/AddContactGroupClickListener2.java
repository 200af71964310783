/*
 * Sends the add-contact-group request when a card's add-friend link is tapped. The contact's id
 * and type are packed into a ContactGroup and sent as JSON in the contactGroupJson field. The
 * answer is handled by AddContactGroupCallback2.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.lidroid.xutils.http.RequestParams;

class AddContactGroupClickListener2 implements View.OnClickListener {
	final ChatBusinessCardItem owner;
	final TbContact contact;

	AddContactGroupClickListener2(ChatBusinessCardItem owner,
			final TbContact contact) {
		this.owner = owner;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		ContactGroup contactGroup = new ContactGroup();
		// Long.parseLong throws NumberFormatException if the contact id is not a decimal number.
		contactGroup.setAccountId(Long.parseLong(contact.getId()));
		contactGroup.setAccountType((contact.getType()));
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("contactGroupJson", GsonUtil
				.createDefaultGson().toJson(contactGroup));
		HttpHelper.requestWithCallback(owner.context,
				"patientContact_addContactGroup.action", requestParams,
				new AddContactGroupCallback2(this));
	}
}
