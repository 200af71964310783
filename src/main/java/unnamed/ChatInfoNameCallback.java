/*
 * Handles the server reply to renaming a chat from the info screen. parseResponse only keeps the
 * whole JSON and its "message". On "OK", onSuccess shows the "result" text as a toast, flags both
 * the info screen and the chat screen for refresh, and writes the new name into the activity's
 * contact and into the matching stored contact. Other replies show "messageContent" as a toast.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天信息的名字监听
 */
public class ChatInfoNameCallback extends HttpHelper.DefaultCallback {
    JSONObject response;//返回的JSONObject对象
    String message;
    //ChatInfoActivity对象
    final ChatInfoActivity activity;
    /**
     * The name that was sent in the rename request. It is applied locally only after the server
     * answers OK.
     */
    final String name;

    public ChatInfoNameCallback(ChatInfoActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void parseResponse(String response) throws JSONException {
        this.response = new JSONObject(response);
        this.message = this.response.optString("message");
    }

    @Override
    public void onSuccess(String body) {
        if("OK".equalsIgnoreCase(this.message)) {
            this.activity.showShortToast(this.response.optString("result"));
           ChatInfoActivity.setModified(this.activity, true);
            ChatActivity.needRefresh = true;
            // Without an activity contact, the local update is skipped, but both refresh flags are
            // already set.
            if(ChatInfoActivity.getContact(this.activity) != null) {
                // The stored row is found by the contact's last topic id and the activity's
                // contact id. Both the in-memory contact and the stored copy get the new name so
                // they agree.
                TbContact contact = ChatDatabase.findContactForTopic(ChatInfoActivity.getContact(this.activity).getLastTopicId(), ChatInfoActivity.getContactId(this.activity));
                ChatInfoActivity.getContact(this.activity).setName(this.name);
                contact.setName(this.name);
                contact.setName(this.name);
                ChatDatabase.saveContact(contact);
            }
        } else if(!TextUtils.isEmpty(this.response.optString("messageContent"))) {
            this.activity.showShortToast(this.response.optString("messageContent"));
        }
    }
}
