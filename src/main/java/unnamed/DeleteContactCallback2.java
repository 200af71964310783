/*
 * Handles the server's reply to removing a group contact from the group chat list, and does all of
 * its work inside parseResponse. On an OK message it hides the contact's chat locally by id, type
 * and last topic id, and then removes the group from the activity's list. Otherwise it shows
 * messageContent as a toast.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.contract.GroupChatListActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteContactCallback2 extends HttpHelper.DefaultCallback {
    final GroupChatListActivity activity;
    final TbContact contact;

    public DeleteContactCallback2(GroupChatListActivity groupChatListActivity, TbContact tbContact) {
        this.activity = groupChatListActivity;
        this.contact = tbContact;
    }

    @Override
    public void parseResponse(String str) throws JSONException {
        JSONObject jSONObject = new JSONObject(str);
        String message = jSONObject.optString("message");
        if ("OK".equalsIgnoreCase(message)) {
            ChatDatabase.hideContactInChat(String.valueOf(this.contact.getId()), this.contact.getType(), this.contact.getLastTopicId());
            GroupChatListActivity.removeGroupFromListStatic(this.activity, this.contact.getId(), this.contact.getType());
        } else {
            // A missing or empty messageContent shows nothing, because optString returns "" for an
            // absent key.
            if (TextUtils.isEmpty(jSONObject.optString("messageContent"))) {
                return;
            }
            this.activity.showShortToast(jSONObject.optString("messageContent"));
        }
    }
}
