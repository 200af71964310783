/*
 * Applies the server's reply to a contact deletion for either the contacts fragment or the older
 * ContactActivity. parseResponse reads message, result and an optional result.newFriend into
 * fields, and onSuccess then checks message. On "OK", compared without case, the contact is hidden
 * in the chat database and removed from its owner's local list, and its new-friend record, if
 * present, is marked read. Any other message shows a failure toast on whichever owner is set.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.PhoneContact;
import com.cyvodex.ruyi.patient.ui.activitys.contract.ContactActivity;
import com.cyvodex.ruyi.patient.domain.TbNewFriend;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteContactRequestCallback extends HttpHelper.DefaultCallback {
    final ContactFragment fragment;
    /**
     * Set instead of fragment for the older contacts screen.
     */
    ContactActivity contactActivity;
    final PhoneContact contact;
    JSONObject result;
    /**
     * The default is not "OK", so onSuccess shows the failure toast unless parseResponse stored
     * "OK".
     */
    String message = "";
    TbNewFriend newFriend;

    DeleteContactRequestCallback(ContactFragment contactFragment, PhoneContact phoneContact) {
        fragment = contactFragment;
        contact = phoneContact;
    }

    public DeleteContactRequestCallback(ContactActivity activity, PhoneContact phoneContact) {
        fragment = null;
        contactActivity = activity;
        contact = phoneContact;
    }

    @Override
    public void onSuccess(String str) {
        if ("OK".equalsIgnoreCase(message)) {
            ChatDatabase.hideContactInChat(String.valueOf(contact.getAccountId()), contact.getAccountType(), contact.getTopicId());
            if (contactActivity != null) {
                ContactActivity.removeLocalContact(contactActivity, contact.getAccountId(), contact.getAccountType());
            } else {
                fragment.removeContact(contact.getAccountId(), contact.getAccountType());
            }
            if (newFriend != null) {
                ChatDatabase.markNewFriendRead(newFriend);
            }
            return;
        }
        if (contactActivity != null) {
            contactActivity.showShortToast("删除失败");
        } else {
            fragment.showToast("删除失败");
        }
    }

    @Override
    public void parseResponse(String str) throws JSONException {
        JSONObject jsonObject = new JSONObject(str);
        // getString throws JSONException when message is missing. result and newFriend are
        // optional, read through optJSONObject and null-checked.
        this.message = jsonObject.getString("message");
        this.result = jsonObject.optJSONObject("result");
        if (this.result != null && this.result.optJSONObject("newFriend") != null) {
            this.newFriend = GsonUtil.createDefaultGson().fromJson(this.result.optJSONObject("newFriend").toString(), TbNewFriend.class);
        }
    }
}
