/*
 * Handles a click on an add-contact-group button for one contact. If the visitor prompt is not
 * shown, it serialises a ContactGroup for that contact and posts it. AddContactGroupCallback then
 * handles the reply.
 */
package unnamed;

import android.view.View;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.lidroid.xutils.http.RequestParams;

class AddContactGroupClickListener implements View.OnClickListener {
    final ChatAdapter owner;
    final TbContact contact;

    AddContactGroupClickListener(final ChatAdapter owner, final TbContact contact) {
        this.owner = owner;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        // The request goes out only when showTouristPromptIfNeeded returns false.
        if (!ConfirmDialogs.showTouristPromptIfNeeded(owner.context)) {
            // AddGroup
            ContactGroup cg = new ContactGroup();
            // The contact id must be numeric text, or parseLong throws NumberFormatException
            // before any request is made.
            cg.setAccountId(Long.parseLong(contact.getId()));
            cg.setAccountType(contact.getType());
            RequestParams params = new RequestParams();
            params.addBodyParameter("contactGroupJson", GsonUtil.createDefaultGson().toJson(cg));
            HttpHelper.requestWithCallback(owner.context, "patientContact_addContactGroup.action",
                    params, new AddContactGroupCallback(this));
        }
    }
}
