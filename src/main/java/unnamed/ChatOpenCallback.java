/*
 * Fetches a friend and that friend's groups, stores both, then opens ChatActivity for the friend.
 * parseResponse fills contact and contactGroups from result, and onSuccess saves them through
 * ChatDatabase and starts the chat. Nothing happens for an err status or when either field is
 * null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.cyvodex.ruyi.model.ContactGroup;
import com.cyvodex.ruyi.patient.domain.TbContact;
import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.cyvodex.ruyi.patient.ui.activitys.qa.ChatActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <dl>
 * <dt>ChatOpenCallback</dt>
 * <dd>Description: 获取好友及分组信息并打开对话</dd>
 * </dl>
 */
final class ChatOpenCallback extends HttpHelper.DefaultCallback {
    final Context context;
    String status;
    TbContact contact;
    List<TbContactGroup> contactGroups;

    ChatOpenCallback(Context context) {
        this.context = context;
    }

    @Override
    public boolean handleFailure(Throwable error, String msg) {
        return super.handleFailure(error, msg);
    }

    @Override
    public void parseResponse(String responseString) throws JSONException {
        JSONObject jo = new JSONObject(responseString);
        status = jo.getString("message");
        // Status is compared case-insensitively, so OK and ok both count.
        if ("ok".equalsIgnoreCase(status)) {
            JSONObject result = jo.optJSONObject("result");
            // 好友
            contact = GsonUtil.createDefaultGson().fromJson(result.optJSONObject("contact").toString(), TbContact.class);
            // 分组
            contactGroups = GsonUtil.createDefaultGson().fromJson(result.optJSONArray("contactGroups").toString(), new ContactGroupListType(this).getType());
            // The same contactGroups array is decoded a second time as ContactGroup, because
            // account type and account id are read from that model; both lists come from one
            // array, so index i names the same entry in each.
            List<ContactGroup> groupInfos = GsonUtil.createDefaultGson().fromJson(result.optJSONArray("contactGroups").toString(), new ContactGroupInfoListType(this).getType());
            // Each group is stamped with the friend's id, the account type as its contact type,
            // and the account id as a string contact id, e.g. account id 42 becomes "42".
            for (int i = 0; i < contactGroups.size(); i++) {
                contactGroups.get(i).setContactType(groupInfos.get(i).getAccountType());
                contactGroups.get(i).setId(contact.getId());
                contactGroups.get(i).setContactId(groupInfos.get(i).getAccountId() + "");
            }
        }
    }

    @Override
    public void onSuccess(String responseString) {
        if ("ok".equalsIgnoreCase(status)) {
            if (null != contact && null != contactGroups) {
                // 保存好友信息
                ChatDatabase.saveContact(contact);
                // 保存分组信息
                ChatDatabase.saveContactGroups(contactGroups);
                // The chat opens with the friend's last topic id, the current user's id, type "3"
                // and the friend's name, with BACK_TO_HOME set.
                Intent intent = new Intent(context, ChatActivity.class).putExtra("BACK_TO_HOME", "true");
                intent.putExtra("topicId", contact.getLastTopicId());
                intent.putExtra(ChatActivity.PATIENT_ID_EXTRA, AppConstants.getUser().getId());
                intent.putExtra("type", "3");
                intent.putExtra("name", contact.getName());
                // Needed because context may not be an Activity, and Android only lets such a
                // context start an activity in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else if ("err".equalsIgnoreCase(status)) {
            // 不做处理
        }
    }

}
