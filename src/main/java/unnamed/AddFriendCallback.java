/*
 * Handles the server reply to an add-friend request: parseResponse reads the JSON and keeps the
 * status, reply and contact group in fields, and onSuccess then acts on those fields. On an OK
 * reply that carries a contact group, the listener may handle it first. If the listener is absent
 * or declines, the reply, the pending new-friend record and the contact are written through
 * ChatDatabase. Any other outcome ends in a toast.
 */
package unnamed;

import android.content.Context;

import com.cyvodex.ruyi.model.ex.ContactEx;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbNewFriend;
import com.cyvodex.ruyi.patient.domain.TbReply;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <dl>
 * <dt>AddFriendCallback</dt>
 * <dd>Description: 添加好友请求返回</dd>
 * </dl>
 */
final class AddFriendCallback extends HttpHelper.DefaultCallback {

    /**
     * Optional, and every use checks it for null; returning true from onReplyReceived skips all
     * local saves.
     */
    final ContactHelper.ContactCallback listener;
    final String friendId;
    final Context context;

    TbReply reply;
    /**
     * Both start empty, so onSuccess takes the toast branch unless parseResponse stored an OK
     * status.
     */
    String status = "", message = "";
    ContactEx contactGroup;
    Gson gson = GsonUtil.createDefaultGson();

    AddFriendCallback(ContactHelper.ContactCallback l, final String fid, Context c) {
        listener = l;
        friendId = fid;
        context = c;
    }

    @Override
    public void parseResponse(String responseString) throws JSONException {
        JSONObject response = new JSONObject(responseString);
        status = response.getString("message");
        if ("OK".equalsIgnoreCase(status)) {
            JSONObject object = response.getJSONObject("result");
            // reply and contactGroup arrive as JSON strings inside result and are decoded
            // separately with the shared Gson.
            reply = gson.fromJson(object.optString("reply"), TbReply.class);
            contactGroup = gson.fromJson(object.optString("contactGroup"), ContactEx.class);
        } else {
            // 存储异常信息
            message = response.getString("messageContent");
            // message is also what onSuccess toasts for any status other than NG.
            if (null != listener) {
                listener.onFailed(message);
            }
        }
    }

    @Override
    public void onSuccess(String responseString) {
        if ("OK".equalsIgnoreCase(status) && null != contactGroup) {
            // 保存分组信息
            if (null == listener || !listener.onReplyReceived(contactGroup, reply)) {
                if (null != reply) {
                    ChatDatabase.saveReply(reply);
                }
                // Copies the server's add status onto the matching pending request and marks it
                // read; nothing happens if no such record is stored.
                TbNewFriend friend = ChatDatabase.getNewFriend(String.valueOf(friendId));
                if (null != friend) {
                    friend.setAddStatus(contactGroup.getAddStatus());
                    ChatDatabase.markNewFriendRead(friend);
                }
                // ContactEx becomes a TbContact by serialising it to JSON and decoding that, so
                // only fields whose JSON names match are carried over.
                TbContact contact = gson.fromJson(gson.toJson(contactGroup, ContactEx.class), TbContact.class);
                TbContact existedContact = ChatDatabase.findContactByTypeAndId(contactGroup.getType(), "" + contactGroup.getId());
                try {
                    // When the server sends no topic id, the id of an already stored contact with
                    // the same type and id is kept, so saving does not drop the link to the
                    // earlier conversation.
                    if (null == contact.getLastTopicId() && null != existedContact) {
                        contact.setLastTopicId(existedContact.getLastTopicId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Ties the saved row to the logged-in user.
                contact.setLoginId(String.valueOf(AppConstants.getUser().getId()));
                ChatDatabase.saveContact(contact);
            }
        } else {
            // NG gets a fixed retry-later text; every other case shows message, which is still
            // empty when the status was OK but no contactGroup was decoded.
            if ("NG".equalsIgnoreCase(status)) {
                UiMessages.showShortToast(context, "添加失败，请稍后再试。");
            } else {
                UiMessages.showShortToast(context, message);
            }
        }
    }
}
