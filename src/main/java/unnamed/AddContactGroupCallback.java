/*
 * Sends nothing itself: it handles the server reply to the add-contact-group request made by
 * AddContactGroupClickListener. parseResponse reads the JSON into the message text and, on "OK",
 * into reply8, contact and contactEx. onSuccess then acts on those fields, so it depends on
 * parseResponse having filled them for the same response. The row's TbContact is reached through
 * parent, and toasts and dialogs use parent.owner.context.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbNewFriend;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class AddContactGroupCallback extends HttpHelper.DefaultCallback {
    TbReply reply8;
    TbContact contact;
    ContactEx contactEx;

    String message = "";
    String messageContent = "";

    final AddContactGroupClickListener parent;

    AddContactGroupCallback(final AddContactGroupClickListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean handleFailure(Throwable e, String responseJson) {
        // Shows the generic failure toast first, then leaves the rest of the failure handling to
        // the default callback.
        UiMessages.showShortToast(parent.owner.context, "添加失败，请稍后再试。");
        return super.handleFailure(e, responseJson);
    }

    @Override
    public void parseResponse(String responseJson) throws JSONException {
        JSONObject jsonObject = new JSONObject(responseJson);
        Gson gson = GsonUtil.createDefaultGson();
        message = jsonObject.getString("message");
        if ("OK".equalsIgnoreCase(message)) {
            JSONObject result = jsonObject.getJSONObject("result");
            // optString gives "" for a missing key, and Gson turns "" into null, so a missing part
            // leaves the field null instead of throwing.
            reply8 = gson.fromJson(result.optString("reply"), TbReply.class);
            contact = gson.fromJson(result.optString("contactGroup"), TbContact.class);
            // The same contactGroup JSON is read twice. TbContact is the copy saved locally, and
            // ContactEx is read only for its addStatus.
            contactEx = gson.fromJson(result.optString("contactGroup"), ContactEx.class);
            if (contactEx != null) {
                // Copies the server's last topic id onto the listener's contact, the object the
                // chat row holds.
                parent.contact.setLastTopicId(contact.getLastTopicId());
            }
        } else {
            messageContent = jsonObject.getString("messageContent");
        }
    }

    @Override
    public void onSuccess(String responseJson) {
        if ("OK".equalsIgnoreCase(message)) {
            if (reply8 != null) {
                ChatDatabase.saveReply(reply8);
            }
            // 是否添加陈功
            TbNewFriend newFriend = ChatDatabase.getNewFriend(String.valueOf(parent.contact.getId()));
            TbContact createContact;
            if (newFriend == null) {
                createContact = contact;
            } else {
                UiMessages.showShortToast(parent.owner.context, "添加成功");
                createContact = contact;
                newFriend.setAddStatus("1");
                ChatDatabase.markNewFriendRead(newFriend);
            }
            ChatDatabase.saveContact(createContact);
            if (contactEx != null) {
                // addStatus "1" shows a success toast, and "3" shows a dialog saying a
                // verification request was already sent. Any other value shows nothing.
                if ("1".equals(contactEx.getAddStatus())) {
                    UiMessages.showShortToast(parent.owner.context, "添加陈功");
                } else if ("3".equals(contactEx.getAddStatus())) {
                    ConfirmDialogs.showConfirm(parent.owner.context, "您已经发送验证请求", "我知道了", null, null);
                }
            } else {
                UiMessages.showShortToast(parent.owner.context, "添加失败，请稍后再试。");
            }
        } else if ("NG".equalsIgnoreCase(message)) {
            UiMessages.showShortToast(parent.owner.context, "添加失败，请稍后再试。");
        } else {
            UiMessages.showShortToast(parent.owner.context, messageContent);
        }
    }
}
