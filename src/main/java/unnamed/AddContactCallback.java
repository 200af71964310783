/*
 * Handles the server's reply to adding a contact, either for the contact detail screen or for the
 * recommendation dialog; each constructor sets one screen field and nulls the other, and
 * recommendActivity being non-null picks the dialog path. onSuccess reads only the fields that
 * parseResponse fills, so it needs parseResponse to have run on the same reply first. On an OK
 * reply the dialog path posts MSG_ADDED to the dialog's handler. The detail path instead updates
 * the screen, saves the reply and contact locally and marks the matching new-friend record.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbNewFriend;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.cyvodex.ruyi.patient.ui.activitys.contract.ContactDetailedInformation;
import com.cyvodex.ruyi.patient.ui.activitys.mobileclinics.DialogRecommenListActivity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class AddContactCallback extends HttpHelper.DefaultCallback {
    TbReply reply;
    TbContact contact;
    final ContactDetailedInformation activity;
    /**
     * Set instead of activity for the recommendation dialog, which adds several at once.
     */
    final DialogRecommenListActivity recommendActivity;
    /**
     * Both start as "", so if parseResponse set nothing, onSuccess treats the message as neither
     * OK nor NG and toasts an empty messageContent.
     */
    String message = "";
    String messageContent = "";

    public AddContactCallback(ContactDetailedInformation contactDetailedInformation) {
        this.activity = contactDetailedInformation;
        this.recommendActivity = null;
    }

    public AddContactCallback(DialogRecommenListActivity recommendActivity) {
        this.activity = null;
        this.recommendActivity = recommendActivity;
    }

    @Override
    public void parseResponse(String str) throws JSONException {
        JSONObject jSONObject = new JSONObject(str);
        Gson gson = GsonUtil.createDefaultGson();
        // getString throws JSONException when "message" is missing; on a non-OK reply,
        // "messageContent" is required the same way.
        this.message = jSONObject.getString("message");
        // A non-OK reply returns before "result" is read, so reply and contact stay null.
        if (!"OK".equalsIgnoreCase(this.message)) {
            this.messageContent = jSONObject.getString("messageContent");
            return;
        }
        // The dialog's reply to "patientContact_addContactAndGroup" is judged by its message only.
        if (this.recommendActivity != null) {
            return;
        }
        // optString tolerates a missing "reply" or "contactGroup" key, and onSuccess null-checks
        // both parsed objects before saving them.
        JSONObject jSONObject2 = jSONObject.getJSONObject("result");
        this.reply = gson.fromJson(jSONObject2.optString("reply"), TbReply.class);
        this.contact = gson.fromJson(jSONObject2.optString("contactGroup"), TbContact.class);
    }

    @Override
    public void onSuccess(String str) {
        if (this.recommendActivity != null) {
            if ("OK".equalsIgnoreCase(this.message)) {
                DialogRecommenListActivity.getHandler(this.recommendActivity).sendEmptyMessage(DialogRecommenHandler.MSG_ADDED);
            } else {
                this.recommendActivity.showShortToast(this.messageContent);
            }
            return;
        }
        // The screen calls run before the database writes, and a null reply or contact skips only
        // its own save.
        if ("OK".equalsIgnoreCase(this.message)) {
            ContactDetailedInformation.grayOutActionButton(this.activity);
            ContactDetailedInformation.handleAddStatusChange(this.activity);
            if (this.reply != null) {
                ChatDatabase.saveReply(this.reply);
            }
            // The new-friend record is looked up by the shown contact's id as a string, set to add
            // status "1" and handed to markNewFriendRead.
            TbNewFriend newFriend = ChatDatabase.getNewFriend(String.valueOf(ContactDetailedInformation.getContact(this.activity).getId()));
            if (newFriend != null) {
                newFriend.setAddStatus("1");
                ChatDatabase.markNewFriendRead(newFriend);
            }
            TbContact tbContact = this.contact;
            if (tbContact != null) {
                // The contact is stamped with the logged-in user's id before it is saved, so the
                // stored row carries that user's loginId.
                tbContact.setLoginId(String.valueOf(AppConstants.getUser().getId()));
                ChatDatabase.saveContact(tbContact);
            }
            return;
        }
        // "NG" gets a fixed failure toast; any other non-OK message shows the server's
        // messageContent instead.
        if ("NG".equalsIgnoreCase(this.message)) {
            this.activity.showShortToast("添加失败，请稍后再试。");
        } else {
            this.activity.showShortToast(this.messageContent);
        }
    }
}
