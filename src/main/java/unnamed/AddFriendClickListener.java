/*
 * Starts an add-contact request when the add-friend text is tapped. Unless the tourist prompt is
 * shown, it builds a ContactGroup from the contact's id and type and sends it as JSON in the
 * contactGroupJson body field. AddFriendCallback3 handles the answer and reads context and contact
 * back from this listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.lidroid.xutils.http.RequestParams;

class AddFriendClickListener implements View.OnClickListener {

    final Context context;
    final TbContact contact;

    AddFriendClickListener(ReplyItemView owner, TbContact contact) {
        this.context = owner.context;
        this.contact = contact;
    }

    AddFriendClickListener(ChatAdapter owner, TbContact contact) {
        this.context = owner.context;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        if (ConfirmDialogs.showTouristPromptIfNeeded(context)){
            return;
        }
        ContactGroup contactGroup = new ContactGroup();
        // Long.parseLong throws NumberFormatException if the contact id is not a decimal number.
        contactGroup.setAccountId(Long.parseLong(contact.getId()));
        contactGroup.setAccountType(contact.getType());
        RequestParams params = new RequestParams();
        params.addBodyParameter("contactGroupJson",
                GsonUtil.createDefaultGson().toJson(contactGroup));
        HttpHelper.requestWithCallback(context,
                "patientContact_addContactGroup.action",
                params,
                new AddFriendCallback3(this));
    }
}
