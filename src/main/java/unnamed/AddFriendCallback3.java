/*
 * Handles the server's answer to an add-contact request started by AddFriendClickListener.
 * parseResponse decodes the JSON into the reply, contact and contactEx fields, or into
 * messageContent when the message is not OK. onSuccess then reads those same fields to save
 * records and choose a toast or dialog, so it depends on parseResponse having run first. A failed
 * request shows a failure toast before the default handling runs.
 */
package unnamed;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbNewFriend;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class AddFriendCallback3 extends HttpHelper.DefaultCallback {

    /**
     * Listener that sent the request; it supplies the Context for toasts and the contact whose id
     * and last topic id are used here.
     */
    final AddFriendClickListener owner;

    AddFriendCallback3(AddFriendClickListener owner) {
        this.owner = owner;
    }


    TbReply reply10;
    TbContact contact;
    ContactEx contactEx;
    /**
     * Both start as empty strings; if message is never set, onSuccess reaches its last branch and
     * toasts an empty messageContent.
     */
    String message = "", messageContent = "";

    @Override
    public boolean handleFailure(Throwable error, String response) {
        UiMessages.showShortToast(owner.context, "添加失败，请稍后再试。");
        return super.handleFailure(error, response);
    }

    @Override
    public void parseResponse(String responseText)
            throws JSONException {
        JSONObject response = new JSONObject(responseText);
        Gson gson = GsonUtil.createDefaultGson();
        // getString throws JSONException when "message" is absent, so such a body stops parsing
        // here.
        message = response.getString("message");
        if ("OK".equalsIgnoreCase(message)) {
            JSONObject result = response.getJSONObject("result");
            String replyJson = result.optString("reply");
            // optString yields an empty string for a missing key, and Gson returns null for empty
            // input, so reply10 stays null and onSuccess skips saving it.
            reply10 = gson.fromJson(replyJson, TbReply.class);
            String contactJson = result
                    .optString("contactGroup");
            contact = gson.fromJson(contactJson, TbContact.class);
            // The same contactGroup JSON is read twice: once as the TbContact that gets stored,
            // and once as ContactEx, whose add status picks the message in onSuccess.
            contactEx = gson.fromJson(contactJson, ContactEx.class);
            if (contactEx != null) {
                // Copies the parsed last topic id onto the listener's own contact object.
                owner.contact.setLastTopicId(contact.getLastTopicId());
            }
        } else {
            messageContent = response.getString("messageContent");
        }
    }

    @Override
    public void onSuccess(String response) {
        if ("OK".equalsIgnoreCase(message)) {
            if (reply10 != null) {
                ChatDatabase.saveReply(reply10);
            }

            // The pending new-friend record is looked up by contact id and marked as added
            // ("1").
            TbNewFriend newFriend = ChatDatabase.getNewFriend(String.valueOf(owner.contact.getId()));
            if (newFriend != null) {
                UiMessages.showShortToast(owner.context, "添加成功");
                newFriend.setAddStatus("1");
                ChatDatabase.markNewFriendRead(newFriend);
            }

            ChatDatabase.saveContact(contact);

            if (contactEx != null) {
                // Add status "1" shows a success toast and "3" shows a one-button dialog; any
                // other status adds nothing further.
                if ("1".equals(contactEx.getAddStatus())) {
                    UiMessages.showShortToast(owner.context, "添加成功");
                } else if ("3".equals(contactEx.getAddStatus())) {
                    ConfirmDialogs.showConfirm(owner.context,
                            "您已经发送验证请求", "我知道了", null, null);
                }
            } else {
                UiMessages.showShortToast(owner.context, "添加失败，请稍后再试。");
            }

        } else if ("NG".equalsIgnoreCase(message)) {
            UiMessages.showShortToast(owner.context, "添加失败，请稍后再试。");
        } else {
            UiMessages.showShortToast(owner.context, messageContent);
        }
    }

}
