/*
 * HTTP callback for removing a group contact. parseResponse stores the response's message field,
 * and onSuccess reads it to choose between updating local state and showing a failure toast.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.ui.activitys.qa.GroupChatListActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactDeleteResultCallback extends HttpHelper.DefaultCallback {
    /**
     * Starts empty, so if getString throws on a missing message, onSuccess still compares a
     * non-null value and falls to the failure toast.
     */
    String message = "";

    final GroupChatListActivity activity;
    final TbContact contact;

    public ContactDeleteResultCallback(GroupChatListActivity activity, TbContact contact) {
        this.activity = activity;
        this.contact = contact;
    }

    @Override
    public void parseResponse(String content) throws JSONException {
        JSONObject resp = new JSONObject(content);
        message = resp.getString("message");
    }

    @Override
    public void onSuccess(String none) {
        // Only an OK message, in any case, counts as success. The contact's chat is hidden in the
        // local database first, then the contact is removed from the on-screen list. Any other
        // value shows the delete-failed toast.
        if ("OK".equalsIgnoreCase(message)) {
            ChatDatabase.hideContactInChat(String.valueOf(contact.getId()), contact.getType(), contact.getLastTopicId());
            GroupChatListActivity.removeContact(activity, contact.getId(), contact.getType());
        } else {
            activity.showShortToast("删除失败");
        }
    }
}
